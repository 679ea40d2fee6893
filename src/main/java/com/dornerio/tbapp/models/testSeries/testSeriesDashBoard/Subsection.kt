/*
 * Describes one named subsection of a test series, read by Gson from JSON keys of the same names.
 */
package com.dornerio.tbapp.models.testSeries.testSeriesDashBoard

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * The tests field is typed Any, so Gson fills it with whatever generic structure the JSON holds.
 */
@Keep
data class Subsection(
    @SerializedName("freeTestCount")
    val freeTestCount: Int,
    @SerializedName("id")
    val id: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("order")
    val order: Int,
    @SerializedName("paidTestCount")
    val paidTestCount: Int,
    @SerializedName("tests")
    val tests: Any
)
