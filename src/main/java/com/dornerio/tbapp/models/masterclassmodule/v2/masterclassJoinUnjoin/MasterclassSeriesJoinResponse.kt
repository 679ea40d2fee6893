package com.dornerio.tbapp.models.masterclassmodule.v2.masterclassJoinUnjoin

import androidx.annotation.Keep

/** The server's answer to joining or leaving a masterclass series. */
@Keep
data class MasterclassSeriesJoinResponse(
    val success: Boolean? = null,
    val message: String? = null
)
