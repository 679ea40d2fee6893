package com.dornerio.tbapp.models.galveVan.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * A page of lessons (the student's attempted lessons).
 */
@Keep
data class LessonListResponse(
    @SerializedName("lessons")
    val lessons: List<Lesson>? = null
)
