/*
 * Pairs an exam id with its title, and Gson reads each from the JSON key of the same name.
 */
package com.dornerio.tbapp.models.testSeriesSections.models.sections.models.previouslySubmittedResponse

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SpecificExam(
    @SerializedName("id")
    val id: String,
    @SerializedName("title")
    val title: String
)
