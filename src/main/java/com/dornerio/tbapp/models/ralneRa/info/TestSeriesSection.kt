/*
 * Gson model pairing a section name with an integer count read from JSON.
 */
package com.dornerio.tbapp.models.ralneRa.info

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TestSeriesSection(
    @SerializedName("count")
    val count: Int,
    @SerializedName("section")
    val section: String
)
