package com.dornerio.tbapp.models.common.pyp

import androidx.annotation.Keep
import unnamed.SerializedName

/**
 * Kept from shrinking; both fields are nullable, so a missing key leaves null.
 */
@Keep
data class TestSeriesSection(
    @SerializedName("count")
    var count: Int?,
    @SerializedName("section")
    var section: String?
)
