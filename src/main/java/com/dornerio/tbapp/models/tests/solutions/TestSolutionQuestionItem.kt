package com.dornerio.tbapp.models.tests.solutions

import androidx.annotation.DrawableRes
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.others.SpecificExam
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.saved.SavedQuestionAllLangContent

/**
 * A question row of the solutions list: its id, number and one-line text, the time line, the
 * result flags, the time icons and graph (times in seconds), whether the chosen language has a
 * tip, the content kept when it is saved, and what the screens and events need about the test
 * and the student.
 */
data class TestSolutionQuestionItem(
    val quesId: String,
    val questionNumber: Int,
    val questionName: String,
    val timeText: String,
    val isCorrect: Boolean,
    val isPartial: Boolean,
    val isIncorrect: Boolean,
    val isSkipped: Boolean,
    val isOvertime: Boolean,
    @DrawableRes val timeStatusIcon: Int?,
    val timeGraphIcon: Int?,
    val bestTime: Double,
    val averageTime: Double,
    val yourTime: Double,
    @DrawableRes val timeGraphColor: Int?,
    val hasLangTips: Boolean,
    var savedQuestionAllLangContent: SavedQuestionAllLangContent?,
    var isBookmarked: Boolean,
    val sectionName: String,
    val testName: String,
    val testId: String,
    val userId: String?,
    val examName: String?,
    val courseName: String?,
    val type: String?,
    val isFromSource: Boolean,
    val specificExams: ArrayList<SpecificExam>?,
    val sectionFrom: String?,
    val isPersonalityQuestion: Boolean,
    val isPersonalitySkills: Boolean
)
