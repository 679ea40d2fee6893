/*
 * Loads one practice module's data for the practice screens and reshapes it for them.
 * getCytaNoInfo2 joins the module's info, questions and responses into one CytaNoResponses,
 * numbering each question, setting its response and state, and counting the states.
 * getNorraRioResponse then marks the saved questions, and filterResponses and buildBottomBarData
 * read the state on each question, so they belong after the joined object has arrived. The same
 * CytaNoResponses object is changed in place and passed from step to step, while the other methods
 * are single requests run on the IO dispatcher.
 */
package com.dornerio.tbapp.repo.repositories

import app.network.api.PracticeApi
import app.network.api.TestApi
import android.content.res.Resources
import app.prefs.AppPrefs
import com.dornerio.tbapp.models.course.CourseModuleResponse
import com.dornerio.tbapp.models.course.cytaNoInfo.Lang
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoBundle
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoNewBundle
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoQuestion
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoQuestionState
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoResponses
import com.dornerio.tbapp.models.course.cytaNoQuestionsResponses.CytaNoQuestionResponse
import com.dornerio.tbapp.models.course.cytaNoQuestionsResponses.CytaNoQuestionsStats
import com.dornerio.tbapp.models.course.postCytaNoQuestions.PostCytaNoQuestionsResponse
import com.dornerio.tbapp.models.course.postModuleCompletion.PostModuleCompletionResponse
import com.dornerio.tbapp.models.ixbeVex.model.moduleUpdate.ModuleUpdate
import com.dornerio.tbapp.models.practice.models.AnalysisData
import com.dornerio.tbapp.models.practice.models.BottomBarData
import com.dornerio.tbapp.models.practice.models.FilterData
import com.dornerio.tbapp.models.utils.CytaNoQuestionUtil
import com.dornerio.tbapp.network.BaseRepository
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.R
import io.reactivex.Observable
import io.reactivex.functions.Function3
import kotlinx.coroutines.withContext

/**
 * A practice module's data for the practice screens: its questions with the student's responses
 * and saved questions, the filters over them, its languages, progress, summary, sync and reset.
 */
class CytaNoRepo : BaseRepository() {

    private val practiceApi: PracticeApi = getRetrofit().create(PracticeApi::class.java)
    /**
     * Built on first use, and only postQuizPreferredLanguage reaches it.
     */
    private val testApi: TestApi by lazy { getRetrofit().create(TestApi::class.java) }
    private val questionUtil = CytaNoQuestionUtil()

    /** The practice's info, questions and responses, joined; each question carries its response and state. */
    fun getCytaNoInfo2(cytaNoBundle: CytaNoBundle, lessonId: String?): Observable<CytaNoResponses>? {
        // Without a module id no request is made, and the caller gets null instead of an
        // Observable.
        val moduleId = cytaNoBundle.moduleId ?: return null
        // zip emits once all three requests have each given an item, and an error in any one of
        // them ends the joined stream with that error.
        return Observable.zip(
            practiceApi.getPracticeInfo(cytaNoBundle.classId, moduleId, cytaNoBundle.parentId, cytaNoBundle.parentType),
            practiceApi.getPracticeQuestions(moduleId, lessonId),
            practiceApi.getPracticeResponses(moduleId, lessonId, cytaNoBundle.parentId, cytaNoBundle.parentType),
            Function3 { info, questions, responses -> applyResponses(CytaNoResponses(info, questions, responses)) }
        )
    }

    /**
     * Changes the given object in place and returns that same object.
     */
    private fun applyResponses(responses: CytaNoResponses): CytaNoResponses {
        // If two questions share an id, the map keeps the later one, so a response reaches only
        // that question. A response whose qid matches no question is dropped, and a later response
        // with the same qid replaces an earlier one.
        val byId = responses.questionsResponse.cytaNoQuestions.associateBy { it.id }
        responses.questionsResponses.data.responses?.forEach { response ->
            byId[response.qid]?.response = response
        }
        val stats = CytaNoQuestionsStats()
        // Numbers follow list order from 1, so the third question gets questionNumber 3.
        responses.questionsResponse.cytaNoQuestions.forEachIndexed { index, question ->
            question.questionNumber = index + 1
            // An unanswered question has no response, so its language is passed as null.
            val state = questionUtil.getQuestionState(question, question.response?.lang)
            questionUtil.addStateToQuestion(responses, question, state)
            // Only these four states are counted, and any other state is skipped. For example,
            // questions in the states CORRECT, WRONG and SKIPPED give counts of 1 correct, 0
            // partial, 1 wrong and 1 skipped.
            when (state) {
                CytaNoQuestionState.CORRECT -> stats.correctQuestionCount++
                CytaNoQuestionState.PARTIAL -> stats.partialCorrectQuestionCount++
                CytaNoQuestionState.WRONG -> stats.wrongQuestionCount++
                CytaNoQuestionState.SKIPPED -> stats.skippedQuestionCount++
                else -> Unit
            }
        }
        // The stats are stored first, and isPracticeAttempted then receives both the object and
        // the stats.
        responses.questionsStats = stats
        responses.practiceAttempted = questionUtil.isPracticeAttempted(responses, stats)
        return responses
    }

    /** Marks the questions the student has saved. */
    suspend fun getNorraRioResponse(responses: CytaNoResponses): CytaNoResponses {
        val practice = responses.practiceInfoResponse.data.practice
        // A null list of saved ids counts as no saved questions.
        val saved = withContext(getIoDispatcher()) {
            practiceApi.getSavedQuestions(practice.id, null, null)
        }.data.qids.orEmpty().toSet()
        // Every question is reset, so one that is no longer saved loses an earlier mark. The set
        // makes each lookup constant time.
        responses.questionsResponse.cytaNoQuestions.forEach { it.isBookmarked = it.id in saved }
        return responses
    }

    /**
     * Keeps the questions whose state is among the chosen filters (ALL keeps every question); the
     * loaded responses come back with the filtered list and the number of filters, anything else as
     * it came.
     */
    fun filterResponses(filters: HashMap<CytaNoQuestionState, FilterData>, result: RequestResult<Any?>?): Any? {
        // A failed result, or a success holding some other type, is returned unchanged, which is
        // why the return type is Any?.
        val responses = (result as? RequestResult.Success<Any?>)?.data as? CytaNoResponses ?: return result
        val questions = responses.questionsResponse.cytaNoQuestions
        // ALL wins over the other filters: {ALL, WRONG} keeps every question. An empty filter map
        // gives an empty list. Both branches copy the questions, so the filtered list is separate
        // from the full list.
        responses.filteredQuestionsResponse =
            if (filters.containsKey(CytaNoQuestionState.ALL)) ArrayList(questions)
            else ArrayList(questions.filter { filters.containsKey(it.cytaNoQuestionState) })
        // The count includes ALL when it is chosen: {ALL, WRONG} gives 2.
        responses.filterCount = filters.size
        return responses
    }

    suspend fun getLanguages2(): List<Lang> =
        withContext(getIoDispatcher()) { practiceApi.getLanguages().data }

    /** Keeps the student's practice language from the server in the preferences. */
    suspend fun getStudentPreferrefLanguage() {
        val language = withContext(getIoDispatcher()) { practiceApi.getPreferredLanguage().data }
        // With null data, the stored preference is left as it was.
        language?.let { AppPrefs.preferredPracticeLang = it.value }
    }

    suspend fun postQuizPreferredLanguage(testLang: String) =
        withContext(getIoDispatcher()) { testApi.setPreferredQuizLang(testLang) }

    suspend fun postModuleCompletionData(cytaNoBundle: CytaNoBundle, status: String) =
        withContext(getIoDispatcher()) {
            // The module id is sent here even when null, whereas postModuleCompletion returns null
            // instead.
            practiceApi.postModuleCompletion(cytaNoBundle.classId, cytaNoBundle.moduleId, status)
        }

    /** Whether the server took the practice's responses. */
    suspend fun makeSyncCall(cytaNoNewBundle: CytaNoNewBundle): Boolean? =
        withContext(getIoDispatcher()) {
            // The server's success flag is returned as it came, and it may be null.
            practiceApi.syncPractice(cytaNoNewBundle.moduleId, cytaNoNewBundle.parentId, cytaNoNewBundle.parentType).success
        }

    suspend fun getSummary(cytaNoNewBundle: CytaNoNewBundle): Any? =
        withContext(getIoDispatcher()) {
            // A null module id is sent as an empty string, and a missing data or summary gives
            // null.
            practiceApi.getPracticeSummary(
                cytaNoNewBundle.moduleId.orEmpty(), cytaNoNewBundle.parentId, cytaNoNewBundle.parentType
            ).data?.summary
        }

    suspend fun clearPracticeData(cytaNoNewBundle: CytaNoNewBundle): Any? =
        withContext(getIoDispatcher()) {
            practiceApi.clearPracticeResponses(cytaNoNewBundle.moduleId, cytaNoNewBundle.parentId, cytaNoNewBundle.parentType)
        }

    /** The practice module in its course, with the fields the projection names. */
    suspend fun getNextModule(practiceId: String?, courseId: String?, projection: String, lessonId: String): CourseModuleResponse =
        withContext(getIoDispatcher()) { practiceApi.getPracticeModule(practiceId, courseId, projection, lessonId) }

    /** The practice module of a lesson outside a course, under its parent. */
    suspend fun getNextModuleForNonCourseLesson(practiceId: String?, lessonId: String, parentType: String?, parentId: String?): CourseModuleResponse =
        withContext(getIoDispatcher()) {
            // There is no course, so the course id and projection go as null.
            practiceApi.getPracticeModule(practiceId, null, null, lessonId, parentType, parentId)
        }

    /** Sends the responses of the answered questions of a course practice. */
    fun postPracticeQuestions(cytaNoBundle: CytaNoBundle, questions: List<CytaNoQuestion>, isLast: Boolean): Observable<PostCytaNoQuestionsResponse> =
        practiceApi.postPracticeResponses(
            cytaNoBundle.moduleId, cytaNoBundle.classId, cytaNoBundle.parentId, cytaNoBundle.parentType, null,
            isLast, CytaNoQuestionResponse(questions.mapNotNull { it.response })
        )

    /** Sends the responses of the answered questions of a practice in a lesson. */
    fun postMasterclassPracticeQuestions(
        practiceId: String?, parentId: String?, parentType: String?, lessonId: String, isLast: Boolean, questions: List<CytaNoQuestion>
    ): Observable<PostCytaNoQuestionsResponse> =
        practiceApi.postPracticeResponses(
            practiceId, null, parentId, parentType, lessonId, isLast, CytaNoQuestionResponse(questions.mapNotNull { it.response })
        )

    /** The lesson's progress on this module. */
    suspend fun getModuleUpdate(status: String, lessonId: String, moduleId: String?, parentId: String?, parentType: String?): ModuleUpdate =
        CourseModuleRepository().postLessonEntityModuleProgress(lessonId, status, moduleId.orEmpty(), parentId.orEmpty(), parentType.orEmpty())

    /** Marks the module complete or incomplete in its class; null without a module id. */
    fun postModuleCompletion(cytaNoBundle: CytaNoBundle, status: String): Observable<PostModuleCompletionResponse>? {
        // Same guard as in getCytaNoInfo2: no module id, no request.
        val moduleId = cytaNoBundle.moduleId ?: return null
        return practiceApi.postModuleProgress(cytaNoBundle.classId, moduleId, status)
    }

    /**
     * The drawer's rows: how many of the questions are correct, incorrect, partly correct and
     * unattempted, and the filters by state with the number of questions each keeps.
     */
    fun buildBottomBarData(resources: Resources, responses: CytaNoResponses?): BottomBarData {
        // Null responses give an empty list, so every count and total is 0.
        val questions = responses?.questionsResponse?.cytaNoQuestions.orEmpty()
        // Each call rescans the whole list, once for each state asked.
        fun count(state: CytaNoQuestionState) = questions.count { it.cytaNoQuestionState == state }
        // Each row uses one color for both its progress and its background, and measures its count
        // against all the questions.
        fun row(title: Int, count: Int, color: Int) = AnalysisData().apply {
            this.title = resources.getString(title)
            this.count = count
            totalCount = questions.size
            progressColor = color
            backgroundColor = color
        }
        // Unattempted is the total minus correct, wrong and partial, so skipped questions and any
        // other state count as unattempted. For example, 10 questions with 4 correct, 3 wrong and
        // 1 partial leave 2 unattempted.
        val answered = count(CytaNoQuestionState.CORRECT) + count(CytaNoQuestionState.WRONG) + count(CytaNoQuestionState.PARTIAL)
        val analysis = arrayListOf(
            row(R.string.correct, count(CytaNoQuestionState.CORRECT), R.color.green),
            row(R.string.incorrect, count(CytaNoQuestionState.WRONG), R.color.red),
            row(R.string.partial, count(CytaNoQuestionState.PARTIAL), R.color.orange),
            row(R.string.unattempted, questions.size - answered, R.color.grey)
        )
        // All filters start unselected. The ALL filter shows the total, and there is no filter for
        // skipped questions.
        val filters = arrayListOf(
            FilterData(CytaNoQuestionState.ALL, resources.getString(R.string.all_questions), false, questions.size),
            FilterData(CytaNoQuestionState.WRONG, resources.getString(R.string.incorrect), false, count(CytaNoQuestionState.WRONG)),
            FilterData(CytaNoQuestionState.CORRECT, resources.getString(R.string.correct), false, count(CytaNoQuestionState.CORRECT)),
            FilterData(CytaNoQuestionState.PARTIAL, resources.getString(R.string.partial), false, count(CytaNoQuestionState.PARTIAL))
        )
        return BottomBarData(analysis, filters)
    }
}
