package com.dornerio.tbapp.models.tests.solutions.questionsResponse

import androidx.annotation.Keep
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.others.SpecificExam
import com.google.gson.annotations.SerializedName

/**
 * A test's solutions as the server sends them: the sections with their solved questions, the
 * student's overall result, the test's totals, and the filters the list can be narrowed by.
 */
@Keep
data class QuestionsResponse(
    @SerializedName("success")
    val success: Boolean = false,
    @SerializedName("data")
    val data: QuestionsResponseData = QuestionsResponseData()
)

/**
 * filters: one map per filter, its tag as the key and its question count as the value.
 */
@Keep
data class QuestionsResponseData(
    @SerializedName("testName")
    val testName: String? = null,
    @SerializedName("sections")
    val sections: ArrayList<SectionsItem>? = null,
    @SerializedName("analysis")
    val analysis: StudentAnalysis? = null,
    @SerializedName("isASM", alternate = ["isAsm"])
    val isAsm: Boolean = false,
    @SerializedName("tScore")
    val tScore: Double? = null,
    @SerializedName("totalQues")
    val totalQues: Int = 0,
    @SerializedName("totalAttemptedQues")
    val totalAttemptedQues: Int = 0,
    @SerializedName("maxAttemptableCount")
    val maxAttemptableCount: Int? = null,
    @SerializedName("optionalQuesPresent")
    val optionalQuesPresent: Boolean = false,
    @SerializedName("doesContainPartialQues")
    val doesContainPartialQues: Boolean = false,
    @SerializedName("totalTimeSpent")
    val totalTimeSpent: Double = 0.0,
    @SerializedName("totalTimeAllotted")
    val totalTimeAllotted: Float? = null,
    @SerializedName("exams")
    val exams: ArrayList<SpecificExam>? = null,
    @SerializedName("targets")
    val targets: List<SpecificExam?>? = null,
    @SerializedName("editorNote")
    val editorNote: String? = null,
    @SerializedName("pdfUrl")
    val pdfUrl: String? = null,
    @SerializedName("languages")
    val languages: ArrayList<String>? = null,
    @SerializedName("savedTestLang")
    val savedTestLang: String? = null,
    @SerializedName("noOverallAnalysis")
    val noOverallAnalysis: Boolean = false,
    @SerializedName("hasSectionalRank")
    val hasSectionalRank: Boolean = false,
    @SerializedName("containsSections")
    val containsSections: Boolean = false,
    @SerializedName("filters")
    val filters: List<HashMap<String, String>>? = null,
    @SerializedName("subjectFilters")
    val subjectFilters: List<String>? = null,
    @SerializedName("isFree")
    val isFree: Boolean = false,
    @SerializedName("isLive")
    val isLive: Boolean = false
)

/**
 * The student's overall result: marks, rank, accuracy (a fraction), percentile, and the counts of
 * correct, incorrect and partially correct answers.
 */
@Keep
data class StudentAnalysis(
    @SerializedName("marks")
    val marks: Float = 0f,
    @SerializedName("rank")
    val rank: Int = 0,
    @SerializedName("accuracy")
    val accuracy: Double = 0.0,
    @SerializedName("percentile")
    val percentile: Double = 0.0,
    @SerializedName("correct")
    val correct: Int = 0,
    @SerializedName("inCorrect", alternate = ["incorrect"])
    val inCorrect: Int = 0,
    @SerializedName("partiallyCorrect")
    val partiallyCorrect: Int = 0
)
