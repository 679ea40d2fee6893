/*
 * Holds one subsection read from JSON by Gson, with free and paid test counts; the mutable
 * selected flag starts false.
 */
package com.dornerio.tbapp.models.testSeriesSections.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Subsection(
        @SerializedName("name") val name: String,
        @SerializedName("freeTestCount") val freeTestCount: Int,
        @SerializedName("id") val id: String,
        @SerializedName("paidTestCount") val paidTestCount: Int,
        var selected: Boolean = false
)
