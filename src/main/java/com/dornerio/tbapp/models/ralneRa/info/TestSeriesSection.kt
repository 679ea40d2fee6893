package com.dornerio.tbapp.models.ralneRa.info

import androidx.annotation.Keep
import unnamed.SerializedName

/**
 * Pairs a section name with its count, one entry per section.
 */
@Keep
data class TestSeriesSection(
    @SerializedName("count")
    val count: Int,
    @SerializedName("section")
    val section: String
)
