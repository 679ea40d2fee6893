/*
 * Gson response envelope for the lesson-details request, with a success flag, message, server time
 * and payload.
 */
package com.dornerio.tbapp.models.course.lesson.lessonDetailsNonCourse

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Each field is nullable, so check success and data for null before reading them.
 */
@Keep
data class OnGetLessonDetailsForNonCourseEntities(
    @SerializedName("curTime")
    var curTime: String?,
    @SerializedName("data")
    var data: Data?,
    @SerializedName("message")
    var message: String?,
    @SerializedName("success")
    var success: Boolean?
)
