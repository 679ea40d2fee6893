package com.dornerio.tbapp.android.ui.activities.testSeries.fragments.testCategory.models.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as `ak$f`

/**
 * year is held as a String, not a number.
 */
@Keep
data class PrimaryExam(
    @field:`ak$f`("id")
    val id: String,
    @field:`ak$f`("year")
    val year: String
)
