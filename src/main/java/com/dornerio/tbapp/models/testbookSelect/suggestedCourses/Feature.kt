package com.dornerio.tbapp.models.testbookSelect.suggestedCourses

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * One line of a course's feature summary: its type ("Live Class", "Notes", "Video", "Test", ...)
 * and how many the course holds.
 */
@Keep
data class Feature(
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("type")
    val type: String? = null,
    @SerializedName("title")
    val title: String? = null,
    @SerializedName("description")
    val description: String? = null,
    @SerializedName("showInSummary")
    val showInSummary: Boolean? = null,
    @SerializedName("count")
    val count: Int? = null
)
