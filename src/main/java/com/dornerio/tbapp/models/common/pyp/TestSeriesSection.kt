/*
 * Pairs a section name with a count read from JSON; both may be null.
 */
package com.dornerio.tbapp.models.common.pyp

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TestSeriesSection(
    @SerializedName("count")
    var count: Int?,
    @SerializedName("section")
    var section: String?
)
