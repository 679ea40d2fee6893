package com.dornerio.tbapp.models.galveVan.response

import androidx.annotation.Keep
import unnamed.ak

/**
 * Every count defaults to zero. studentImages defaults to an empty list but is nullable.
 */
@Keep
data class Summary(
    @ak.f("completedLessonCount")
    val completedLessonCount: Int = 0,
    @ak.f("completedQuestionCount")
    val completedQuestionCount: Int = 0,
    @ak.f("completedNoteCount")
    val completedDrariRoCount: Int = 0,
    @ak.f("completedStudentCount")
    val completedStudentCount: Int = 0,
    @ak.f("studentImages")
    val studentImages: ArrayList<String>? = arrayListOf()
)
