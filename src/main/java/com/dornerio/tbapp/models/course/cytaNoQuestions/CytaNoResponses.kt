package com.dornerio.tbapp.models.course.cytaNoQuestions

import com.dornerio.tbapp.models.course.cytaNoInfo.ModuleSummary
import com.dornerio.tbapp.models.course.cytaNoInfo.PracticeInfoResponse
import com.dornerio.tbapp.models.course.cytaNoQuestionsResponses.CytaNoQuestionsResponses
import com.dornerio.tbapp.models.course.cytaNoQuestionsResponses.CytaNoQuestionsStats
import com.dornerio.tbapp.models.course.cytaNoSummary.CytaNoSummaryData

/**
 * One practice session's data: the practice info, its questions and the student's earlier
 * responses with their counts, and the module's progress (null when the practice has none).
 * A filter fills filteredQuestionsResponse and filterCount; the analysis screen adds its rows
 * and summary.
 */
class CytaNoResponses(
    val practiceInfoResponse: PracticeInfoResponse,
    val questionsResponse: CytaNoQuestionsResponse,
    val questionsResponses: CytaNoQuestionsResponses,
    var questionsStats: CytaNoQuestionsStats = CytaNoQuestionsStats(),
    var module: ModuleSummary? = null
) {
    var filterCount: Int = 0
    var filteredQuestionsResponse: ArrayList<CytaNoQuestion> = ArrayList()
    val questionsHashMap: HashMap<String, CytaNoQuestion> = HashMap()
    var cytaNoAnalysis: CytaNoAnalysis? = null
    var cytaNoSummaryData: CytaNoSummaryData? = null
    var showLanguageIcon: Boolean = false
    var startingQuestion: CytaNoQuestion? = null
    var continueQuestion: CytaNoQuestion? = null
    /** Every question answered or skipped on an earlier attempt. */
    var practiceAttempted: Boolean = false

    private var practiceAttemptedInLesson = false

    val isPracticeAttemptedInLesson: Boolean
        get() = practiceAttemptedInLesson

    fun setPracticeAttemptedInLesson(attempted: Boolean) {
        practiceAttemptedInLesson = attempted
    }
}
