package com.dornerio.tbapp.models.course.lesson

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The student's summary of a lesson (lesson/{id}/summary/me); the lesson builders take it whole. */
@Keep
data class GetLessonProgress(
    @SerializedName("success")
    val success: Boolean? = null
)
