/*
 * Gson-mapped survey answer item; either field is null when its key is absent.
 */
package com.dornerio.tbapp.models.scholarshipTest.survey

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SurveyAnswersItem(
        @SerializedName("ffid")
        val ffid: String?,
        @SerializedName("mo")
        var mo: List<String>?
)
