/*
 * Gson model of profile metadata: a nullable category, plus nullable lists of degree strings and
 * InterestedExam entries.
 */
package com.dornerio.tbapp.userprofile.edit.models

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Meta(
        @SerializedName("category")
        var category: String?,
        @SerializedName("degrees")
        var degrees: List<String>?,
        @SerializedName("interestedExams")
        var interestedExams: List<InterestedExam>?
)
