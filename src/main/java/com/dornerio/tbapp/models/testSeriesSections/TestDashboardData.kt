package com.dornerio.tbapp.models.testSeriesSections

import com.dornerio.tbapp.models.nps.NPSStartParams

/**
 * The test series explore page: its rows in order, and the NPS sheet to start when the page has
 * no room for the rating card.
 */
class TestDashboardData(
    val list: MutableList<Any>,
    var npsStartParams: NPSStartParams?
)
