/*
 * Carries a subject's completion counts and a list of student image strings, with each count zero
 * when its key is absent. The JSON key completedNoteCount fills the property
 * completedDrariRoCount, so searches must use both names.
 */
package com.dornerio.tbapp.models.galveVan.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Summary(
    @SerializedName("completedLessonCount")
    val completedLessonCount: Int = 0,
    @SerializedName("completedQuestionCount")
    val completedQuestionCount: Int = 0,
    @SerializedName("completedNoteCount")
    val completedDrariRoCount: Int = 0,
    @SerializedName("completedStudentCount")
    val completedStudentCount: Int = 0,
    @SerializedName("studentImages")
    val studentImages: ArrayList<String>? = arrayListOf()
)
