/*
 * Id and title read by Gson; @Keep stops code shrinking from stripping a class that Gson builds by
 * reflection.
 */
package com.dornerio.tbapp.models.testSeriesSections.models.sections.models.previouslySubmittedResponse

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Course(
    @SerializedName("id")
    val id: String,
    @SerializedName("title")
    val title: String
)
