package com.dornerio.tbapp.models.course.lesson.lessonDetailsNonCourse

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as `ak$f`

/**
 * Unlike InstructorDetail, all three fields here are declared as non-null Strings.
 */
@Keep
data class Instructor(
    @`ak$f`("id")
    var id: String,
    @`ak$f`("name")
    var name: String,
    @`ak$f`("image")
    var image: String
)
