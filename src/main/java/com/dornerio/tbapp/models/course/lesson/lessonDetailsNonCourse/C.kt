package com.dornerio.tbapp.models.course.lesson.lessonDetailsNonCourse

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as `ak$f`

/**
 * Both fields are mutable and nullable, and equality compares id and title.
 */
@Keep
data class C(
    @`ak$f`("id")
    var id: String?,
    @`ak$f`("title")
    var title: String?
)
