/*
 * Holds start and end bounds as plain strings, read from the start and end JSON keys.
 */
package com.dornerio.tbapp.models.liveClassPolling

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class RangeModel(

    @SerializedName("end")
    val end: String,

    @SerializedName("start")
    val start: String
)
