package com.dornerio.tbapp.models.course.lesson.lessonDetailsNonCourse

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as `ak$f`

/**
 * on stays a raw String; this class does no date parsing.
 */
@Keep
data class Created(
    @`ak$f`("on")
    var on: String?,
    @`ak$f`("userId")
    var userId: String?
)
