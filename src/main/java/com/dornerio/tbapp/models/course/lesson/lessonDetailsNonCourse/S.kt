package com.dornerio.tbapp.models.course.lesson.lessonDetailsNonCourse

import androidx.annotation.Keep
import unnamed.SerializedName

/**
 * Both fields are nullable, so callers must handle a missing id or title.
 */
@Keep
data class S(
    @SerializedName("id")
    var id: String?,
    @SerializedName("title")
    var title: String?,
)
