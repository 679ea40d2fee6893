package com.dornerio.tbapp.models.tests.analysis2.compareGraph

import com.dornerio.tbapp.models.tests.solutions.questionsResponse.model.SectionData

/**
 * One student's (or the topper's, or the average) figures in the comparison graph: marks,
 * accuracy in percent, incorrect, correct, attempted and partially correct counts, time in
 * minutes, and the T-score of sectional (ASM) tests.
 */
class CompareGraphStats(
    val subject: String,
    val topicText: String,
    marks: Float,
    percentTime: Float,
    wrongQuestions: Int,
    rightQuestions: Int,
    totalTime: Float,
    attempted: Int,
    partiallyCorrect: Int,
    val tScore: Int?
) {
    val score: Float = marks
    val accuracy: Float = percentTime
    val incorrect: Int = wrongQuestions
    val correct: Int = rightQuestions
    val time: Float = totalTime
    val attempts: Int = attempted
    val partial: Int = partiallyCorrect
}

/**
 * The comparison graph card: the student against the topper and the average, the axes' tops
 * (questions, minutes, marks, T-score), and for a section's graph the section picker and its
 * chosen position (sectionId: the section a section's graph is of).
 */
class CompareGraphItem(
    doesContainPartialQues: Boolean,
    currentStats: CompareGraphStats?,
    val userStats: CompareGraphStats?,
    val avgStats: CompareGraphStats?,
    val maxMarks: Float,
    totalQuesCount: Int,
    totalTime: Float,
    isAsm: Boolean,
    topperTS: Int?,
    isSectionalData: Boolean = false,
    spinnerList: List<SectionData> = emptyList(),
    position: Int = 0,
    type: String = ""
) {
    val doesContainPartialQuestions: Boolean = doesContainPartialQues
    val topperStats: CompareGraphStats? = currentStats
    val maxQues: Int = totalQuesCount
    val maxTime: Float = totalTime
    val isASM: Boolean = isAsm
    val maxTScore: Int? = topperTS
    val isSectionalAnalysis: Boolean = isSectionalData
    val sectionList: List<SectionData> = spinnerList
    val scrollToPosition: Int = position
    val sectionId: String = type
}
