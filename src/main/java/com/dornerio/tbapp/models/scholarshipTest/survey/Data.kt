/*
 * Carries the survey forms and the feedbacksCount value read from JSON, with feedbackCount
 * defaulting to 0.
 */
package com.dornerio.tbapp.models.scholarshipTest.survey

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Data(
    @SerializedName("forms")
    val forms: List<Form>?,
    @SerializedName("feedbacksCount")
    val feedbackCount: Int = 0,
)
