/*
 * Gson model of a primary exam reference: its id and year, both kept as unparsed strings.
 */
package com.dornerio.tbapp.android.ui.activities.testSeries.fragments.testCategory.models.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class PrimaryExam(
    @field:SerializedName("id")
    val id: String,
    @field:SerializedName("year")
    val year: String
)
