package com.dornerio.tbapp.models.masterclassmodule.v2.masterclassJoinUnjoin

import androidx.annotation.Keep

/** The body of a join or leave request for a masterclass series; exactly one of the first two is true. */
@Keep
data class MasterclassJoinSeriesReqModel(
    val join: Boolean,
    val unjoin: Boolean,
    val notifyUser: Boolean
)
