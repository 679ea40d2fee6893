package com.dornerio.tbapp.models.course.lesson.lessonDetailsNonCourse

import androidx.annotation.Keep
import unnamed.`ak$f`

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
