package com.dornerio.tbapp.masterclass.v2.models

/**
 * A masterclass series the student asked to join or leave: its id, its row in the list (null when
 * it isn't shown in one), its title and whether the student has joined it now.
 */
data class MasterclassJoinUnjoinData(
    val id: String,
    val index: Int?,
    val seriesTitle: String,
    val isCurrentlyJoined: Boolean
) {
    /** The lesson screen's form: the series' state, id and name, with no row. */
    constructor(hasJoinedSeries: Boolean, seriesID: String, seriesName: String) :
        this(seriesID, null, seriesName, hasJoinedSeries)
}
