package com.dornerio.tbapp.models.testbookSelect.response

import com.google.gson.annotations.SerializedName

/** One feature of a class with its count, such as its live classes, videos or notes. */
data class FeaturesItem(
    @SerializedName("type") val type: String? = null,
    @SerializedName("count") val count: Int? = null
)
