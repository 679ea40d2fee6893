package com.dornerio.tbapp.models.tests.analysis2

import com.dornerio.tbapp.models.tests.analysis2.analysis.TestDiscussion
import com.dornerio.tbapp.models.tests.analysis2.tests.CutOffsItem

/**
 * The quick-status card: rank of all students, marks out of the maximum, accuracy, attempted of
 * the questions, percentile, the average and rankers' marks, whether the student's category
 * cut-off is cleared, the cut-offs, the T-score of sectional (ASM) tests, and the correct and
 * incorrect counts.
 */
class TestAnalysis2SingleAttemptQuickStatusItem(
    rank: Int,
    students: Int,
    marks: Float,
    maxMarks: Float,
    val accuracy: String,
    attempted: Int,
    totalQuestions: Int,
    val percentile: String,
    avgCutOff: String,
    averageMarksRankers: String,
    questionsCorrectMoreThanCutOff: Boolean,
    cutOffItems: List<CutOffsItem>,
    isAsm: Boolean,
    val tScore: Double?,
    correct: Int,
    incorrect: Int
) {
    val securedRank: Int = rank
    val totalStudents: Int = students
    val scoreSecured: Float = marks
    val totalScore: Float = maxMarks
    val attemptedQuesCount: Int = attempted
    val totalQuesCount: Int = totalQuestions
    val avgScore: String = avgCutOff
    val bestScore: String = averageMarksRankers
    val isCutOffCleared: Boolean = questionsCorrectMoreThanCutOff
    val overAllCutOffList: List<CutOffsItem> = cutOffItems
    val isASM: Boolean = isAsm
    val correctQuestionCount: Int = correct
    val incorrectQuestionCount: Int = incorrect
}

/**
 * The marks-to-rank graph: rank by marks, the marks in ascending order, and the axis range
 * (minMarks to maxMarks), with the test's maximum and the student's marks and rank.
 */
class TestAnalysis2RankPredictorItem {
    var marksRankMap: HashMap<Double, Int> = hashMapOf()
    var sortedMarks: List<Double> = emptyList()
    var minMarks: Float = 0f
    var maxMarks: Float = 0f
    var testMaxMarks: Float = 0f
    var studentMarks: Float = 0f
    var studentRank: Int = 0

    fun setData(marksRankMap: HashMap<Double, Int>, sortedMarks: List<Double>, minMarks: Float, maxMarks: Float) {
        this.marksRankMap = marksRankMap
        this.sortedMarks = sortedMarks
        this.minMarks = minMarks
        this.maxMarks = maxMarks
    }
}

/** The exam expert's note, as plain text. */
data class TestAnalysis2EditorNotesItem(val notes: String)

/** The card that asks the student to rate the test. */
data class TestAnalysis2RatingItem(val testId: String, val testName: String)

/** One test discussion (a video about the test), with a divider under all but the last. */
data class TestAnalysis2DiscussionItem(
    val testDiscussion: TestDiscussion,
    val showDivider: Boolean,
    val testId: String
)

/** The card that downloads the test's analysis as a PDF. */
data class DownloadTestAnalysisData(val url: String)
