/*
 * Holds an exam reference, and both id and year are nullable strings.
 */
package com.dornerio.tbapp.models.testSeries.popularTests

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Exam(
        @SerializedName("id")
        val id: String?,
        @SerializedName("year")
        val year: String?
)
