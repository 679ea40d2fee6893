package com.dornerio.tbapp.models.course.lesson.lessonDetailsNonCourse

import androidx.annotation.Keep
import unnamed.SerializedName

/**
 * Holds only an id, which may be null when absent.
 */
@Keep
data class St(
    @SerializedName("id")
    var id: String?,
)
