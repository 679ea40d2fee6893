package com.dornerio.tbapp.models.galveVan.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Lessons suggested for a subject.
 */
@Keep
data class RecommendedLessonsResponse(
    @SerializedName("lessons")
    val lessons: ArrayList<Lesson>? = arrayListOf()
)
