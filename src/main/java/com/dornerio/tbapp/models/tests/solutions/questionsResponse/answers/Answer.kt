package com.dornerio.tbapp.models.tests.solutions.questionsResponse.answers

import androidx.annotation.Keep
import com.dornerio.tbapp.models.course.cytaNoQuestions.Range
import com.dornerio.tbapp.models.misc.Questions
import com.google.gson.annotations.SerializedName

/**
 * The answer side of a solved question: the student's result ("Correct", "Incorrect", "Overtime",
 * "Partially Correct", "Unattempted"), whether it ran over time, the student's response, all
 * students' stats, the solution, and for numerical questions the accepted range; the correct
 * option (or options of a multiple-answer question) and the student's rating of the solution. isBookmarked is
 * set on the client from the saved list.
 */
@Keep
data class Answer(
    @SerializedName("studentResStatus")
    val studentResStatus: String? = null,
    @SerializedName("isOvertime")
    val isOvertime: Boolean = false,
    @SerializedName("studentResponse")
    val studentResponse: StudentResponse = StudentResponse(null, 0.0, null),
    @SerializedName("stats")
    val stats: Stats = Stats(),
    @SerializedName("solutions")
    val solutions: Solutions = Solutions(),
    @SerializedName("range")
    val range: Range? = null,
    @SerializedName("correctOption")
    val correctOption: String? = null,
    @SerializedName("multiCorrectOptions")
    val multiCorrectOptions: ArrayList<String?>? = null
) {
    /** The student's rating of the solution: 1 liked, -1 disliked, 0 none. */
    var votes: Int = 0

    var isBookmarked: Boolean = false
        private set

    val numericalRangeModel: Questions.NumericalRange?
        get() = range?.numericalRangeModel

    fun setBookMarked(bookMarked: Boolean) {
        isBookmarked = bookMarked
    }
}
