package com.dornerio.tbapp.models.testSeriesSections.models.sections.models.previouslySubmittedResponse

import androidx.annotation.Keep
import unnamed.SerializedName

@Keep
data class SpecificExam(
    @SerializedName("id")
    val id: String,
    @SerializedName("title")
    val title: String
)
