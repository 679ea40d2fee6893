package com.dornerio.tbapp.repo.repositories

import android.os.Handler
import android.os.Looper
import app.dao.PrinoVexDao
import app.network.api.MasterclassApi3
import app.network2.ResponseCallback
import app.prefs.AppPrefs
import callback.FunnelCallback
import com.dornerio.tbapp.analytics.RemoteConfigHelper
import com.dornerio.tbapp.analytics.analytics_events.attributes.PrinoVexFunnelAttributes
import com.dornerio.tbapp.database.AppDatabase
import com.dornerio.tbapp.models.course.CourseModuleResponse
import com.dornerio.tbapp.models.galveVan.response.BaseResponse
import com.dornerio.tbapp.models.liveClassPolling.MissedQuestionData
import com.dornerio.tbapp.models.liveClassPolling.MissedQuestionRequest
import com.dornerio.tbapp.models.liveClassPolling.Option
import com.dornerio.tbapp.models.liveClassPolling.Que
import com.dornerio.tbapp.models.liveClassPolling.db.PrinoVexQuestion
import com.dornerio.tbapp.models.liveClassPolling.errors.APIError
import com.dornerio.tbapp.models.liveClassPolling.errors.FirebaseListenerError
import com.dornerio.tbapp.models.liveClassPolling.leaderboard.LB
import com.dornerio.tbapp.models.liveClassPolling.request.SubmittedAnswer
import com.dornerio.tbapp.models.liveClassPolling.summary.EntityQuestionSummaryResponse
import com.dornerio.tbapp.models.liveClassPolling.summary.PrinoVexSummary
import com.dornerio.tbapp.models.masterclassmodule.promotion.MasterclassPromotion
import com.dornerio.tbapp.models.misc.Student
import com.dornerio.tbapp.network.BaseRepository
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import java.util.function.Consumer
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** The live poll's repository under the name the repo pieces use. */
typealias RenriTecRepo = PrinoVexRepository

/**
 * A class's live poll: the questions a live class publishes (its node in the realtime database,
 * each fetched from the class's question API), the leaderboard and promotion switches, the
 * summaries, and the answers, sent at once or kept on the device (dao) until the sync worker sends
 * them.
 */
class PrinoVexRepository : BaseRepository() {

    val masterclassApi: MasterclassApi3? = retrofit.create(MasterclassApi3::class.java)

    val dao: PrinoVexDao
        get() = AppDatabase.getInstance().prinoVexDao()

    val userId: String
        get() = AppPrefs.getUserId()

    val userToken: String
        get() = AppPrefs.getToken()

    /** Where the live question listener reports errors (the caller of listenToQuestions). */
    var questionCallback: ResponseCallback<Que>? = null
        private set

    /** Where the funnel events of the question requests go. */
    var funnelCallback: Consumer<PrinoVexFunnelAttributes>? = null
        private set

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private val handler = Handler(Looper.getMainLooper())

    private var entityId: String? = null
    private var parentId: String? = null
    private var parentType: String? = null
    private var lessonId: String? = null

    /** The class's questions as last fetched or read from the device, in order. */
    private var questions: List<Que> = emptyList()
    private val answers = mutableMapOf<String, SubmittedAnswer>()
    private var lastDuration = 0
    private var pollManual = false

    private var questionRef: DatabaseReference? = null
    private var questionListener: ValueEventListener? = null
    private var leaderboardRef: DatabaseReference? = null
    private var leaderboardListener: ValueEventListener? = null
    private var promotionRef: DatabaseReference? = null
    private var promotionListener: ValueEventListener? = null

    private fun classNode(entityId: String) =
        FirebaseDatabase.getInstance().getReference().child("liveClasses").child(entityId)

    fun getUserName(): String = AppPrefs.getName()

    fun getUserDetails(): Student = AppPrefs.getStudent()

    /** Whether the question shown came from the user asking (the missed question), not the class. */
    fun isPollManual(): Boolean = pollManual

    fun getPollingMethod(): String = if (pollManual) "api" else "firebase"

    /** The duration (seconds) of the last question handed out. */
    fun getPollDuration(): Int = lastDuration

    /** Seconds a result stays before the poll reopens (remote config live_poll_analysis_time). */
    fun getSummaryDelay(): Long =
        RemoteConfigHelper.getInstance().getPrinoVexAnalysisTime()?.trim()?.toLongOrNull() ?: DEFAULT_SUMMARY_DELAY

    /**
     * Listens to the class's published question (each new one is fetched and handed to
     * callback), and to its promotion switch.
     */
    fun listenToQuestions(
        entityId: String,
        parentId: String?,
        parentType: String?,
        lessonId: String?,
        callback: ResponseCallback<Que>,
        promotionCallback: (MasterclassPromotion?) -> Unit,
        funnel: FunnelCallback<PrinoVexFunnelAttributes>
    ) {
        setClass(entityId, parentId, parentType, lessonId)
        questionCallback = callback
        funnelCallback = Consumer { funnel.onFunnelEvent(it) }
        stopPolling()
        val ref = classNode(entityId).child("question")
        val listener = object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                val quid = publishedQuestionId(snapshot) ?: return
                pollManual = false
                funnel.onFunnelEvent(
                    PrinoVexFunnelAttributes(cid = entityId, qid = quid, stage = "poll_firebase_triggered")
                )
                deliverQuestion(entityId, quid)
            }

            override fun onCancelled(error: DatabaseError) {
                questionCallback?.onError(FirebaseListenerError(error.message, null))
            }
        }
        questionRef = ref
        questionListener = ref.addValueEventListener(listener)
        promotionListener?.let { promotionRef?.removeEventListener(it) }
        val promoRef = classNode(entityId).child("promotion")
        promotionRef = promoRef
        promotionListener = promoRef.addValueEventListener(MasterclassPromotionListener(promotionCallback, this))
    }

    /** Listens to the class's leaderboard switch. */
    fun listenToLeaderboard(entityId: String, callback: ResponseCallback<LB>) {
        leaderboardListener?.let { leaderboardRef?.removeEventListener(it) }
        val ref = classNode(entityId).child("leaderboard")
        leaderboardRef = ref
        leaderboardListener = ref.addValueEventListener(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                snapshot.getValue(LB::class.java)?.let { callback.onSuccess(it) }
            }

            override fun onCancelled(error: DatabaseError) {
                callback.onError(FirebaseListenerError(error.message, null))
            }
        })
    }

    /** Hands the promotion on after its wait (wt, seconds). */
    fun handlePromotion(promotion: MasterclassPromotion, wt: Int?, callback: (MasterclassPromotion?) -> Unit) {
        val wait = (wt ?: 0).coerceAtLeast(0) * 1000L
        handler.postDelayed({ callback.invoke(promotion) }, wait)
    }

    /** Stops listening to the class's published questions. */
    fun stopPolling() {
        questionListener?.let { questionRef?.removeEventListener(it) }
        questionListener = null
    }

    fun removeListeners() {
        stopPolling()
        leaderboardListener?.let { leaderboardRef?.removeEventListener(it) }
        leaderboardListener = null
        promotionListener?.let { promotionRef?.removeEventListener(it) }
        promotionListener = null
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * The question the class has published now (read once), for a user who joined after it
     * started; handed to callback like a live one.
     */
    fun getMissedQuestion(
        request: MissedQuestionRequest,
        callback: ResponseCallback<Que>,
        funnel: FunnelCallback<PrinoVexFunnelAttributes>
    ) {
        questionCallback = callback
        funnelCallback = Consumer { funnel.onFunnelEvent(it) }
        classNode(request.courseId).child("question").addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                val quid = publishedQuestionId(snapshot) ?: return
                pollManual = true
                funnel.onFunnelEvent(
                    PrinoVexFunnelAttributes(
                        cid = request.courseId, qid = quid, stage = "live_class_auto_polling_api_called",
                        pollingMethod = request.pollingMethod
                    )
                )
                deliverQuestion(request.courseId, quid)
            }

            override fun onCancelled(error: DatabaseError) {
                callback.onError(FirebaseListenerError(error.message, null))
            }
        })
    }

    private fun publishedQuestionId(snapshot: DataSnapshot): String? =
        when (val value = snapshot.getValue()) {
            is String -> value
            is Map<*, *> -> value["quid"] as? String
            else -> null
        }?.takeIf { it.isNotEmpty() }

    private fun deliverQuestion(entityId: String, quid: String) {
        scope.launch {
            funnelCallback?.accept(PrinoVexFunnelAttributes(cid = entityId, qid = quid, stage = "question_api_called"))
            val question = fetchQuestions(
                entityId, quid, parentId, parentType, lessonId, getPollingMethod(), QuestionErrorForwarder(this@PrinoVexRepository)
            ).firstOrNull { it.id == quid }
            if (question != null) {
                lastDuration = question.duration ?: 0
                questionCallback?.onSuccess(question)
            }
        }
    }

    /**
     * The class's questions (ques: one question id, or null for all of them); a failed request
     * goes to onError and gives none.
     */
    suspend fun fetchQuestions(
        entityId: String,
        ques: String?,
        parentId: String?,
        parentType: String?,
        lessonId: String?,
        pollingMethod: String?,
        onError: (APIError) -> Unit
    ): List<Que> = try {
        withContext(ioDispatcher) {
            masterclassApi?.getLiveClassQuestionData(entityId, ques ?: "", parentId, parentType, lessonId)
                ?.data?.ques.orEmpty()
        }
    } catch (e: Exception) {
        onError(APIError(e.message, ques, pollingMethod))
        emptyList()
    }

    suspend fun fetchEntityQuestionSummary(
        ques: String?,
        entityId: String,
        parentId: String?,
        parentType: String?,
        lessonId: String?
    ): EntityQuestionSummaryResponse = withContext(ioDispatcher) {
        masterclassApi!!.getLiveClassSummaryData(entityId, ques ?: "", parentId, parentType, lessonId)
    }

    /** The summary of question qid (its stats, right answers and the user's line). */
    suspend fun getQuestionSummary(
        qid: String?,
        parentId: String?,
        parentType: String?,
        lessonId: String?,
        entityId: String?,
        question: Que,
        funnel: FunnelCallback<PrinoVexFunnelAttributes>
    ): PrinoVexSummary? {
        val id = entityId ?: return null
        funnel.onFunnelEvent(
            PrinoVexFunnelAttributes(cid = id, qid = qid ?: "NA", questionType = question.type ?: "NA", stage = "poll_summary_api_called")
        )
        val summaries = fetchEntityQuestionSummary(qid, id, parentId, parentType, lessonId).data?.prinoVexSummary
        return summaries?.firstOrNull { it.qid == qid } ?: summaries?.firstOrNull()
    }

    fun getMcqOptions(qid: String?, summary: PrinoVexSummary, isLiveClass: Boolean): List<Option>? =
        optionsWithUserAnswer(qid, summary)

    fun getMamcqOptions(qid: String?, summary: PrinoVexSummary, isLiveClass: Boolean): List<Option>? =
        optionsWithUserAnswer(qid, summary)

    /** The question's options, those the user marked (summary's line, else this session) checked. */
    private fun optionsWithUserAnswer(qid: String?, summary: PrinoVexSummary): List<Option>? {
        val options = questions.firstOrNull { it.id == qid }?.en?.options ?: return null
        val answer = qid?.let { answers[it] }
        val marked = summary.studentsDetail?.firstOrNull()?.mo?.split(",")?.map { it.trim() }
            ?: answer?.multiMarkedOptions?.takeIf { it.isNotEmpty() }
            ?: listOfNotNull(answer?.markedOption)
        return options.map { it.copy(isChecked = it.prompt in marked) }
    }

    /**
     * Sends the answer; when it can't be sent it is kept on the device for the sync worker. True
     * when the class got it.
     */
    suspend fun submitAnswer(
        question: Que,
        answer: SubmittedAnswer?,
        parentId: String?,
        parentType: String?,
        lessonId: String?,
        entityId: String?
    ): Boolean {
        val id = entityId ?: return false
        val quidRef = Ref.ObjectRef<String>().apply { element = question.id }
        answer?.let { a -> question.id?.let { answers[it] = a } }
        val sent = try {
            withContext(ioDispatcher) {
                SubmitAnswerRequestCoroutine(answer, this@PrinoVexRepository, id, parentId ?: "", quidRef, parentType ?: "", lessonId ?: "").run()
            }?.success == true
        } catch (e: Exception) {
            false
        }
        if (!sent && answer != null) {
            SubmitAnswerCoroutine(id, quidRef, this, parentId ?: "", answer).run()
        }
        return sent
    }

    /** The class's stored question row. */
    suspend fun currentPrinoVexQuestion(): PrinoVexQuestion? = entityId?.let { dao.getPrinoVexQuestion(it) }

    /** The answers given in this session, by question id. */
    fun currentUserAnswer(): Map<String, SubmittedAnswer> = answers.toMap()

    /** The class's questions from the device, else fetched and stored there. */
    suspend fun fetchRenriTecQuestionsFromDb(entityId: String) {
        this.entityId = entityId
        val stored = dao.getPrinoVexQuestion(entityId)
        if (stored?.questions != null) {
            questions = stored.questions
            stored.userSubmittedAnswerAndPoints?.let { answers.putAll(it) }
            return
        }
        val fetched = EntityQuestionInfoCoroutine(this, entityId, parentId ?: "", parentType ?: "", lessonId ?: "", getPollingMethod()).run()
        questions = fetched
        dao.insertPrinoVexQuestion(PrinoVexQuestion(entityId, fetched, answers.toMap()))
    }

    /** The question at that place in the class's questions. */
    fun getQuestion(id: Long?): Que? {
        val question = id?.let { questions.getOrNull(it.toInt()) } ?: return null
        lastDuration = question.duration ?: 0
        return question
    }

    suspend fun getCourseModule(entityId: String, parentId: String?, parentType: String?, lessonId: String?): CourseModuleResponse? {
        setClass(entityId, parentId, parentType, lessonId)
        return withContext(ioDispatcher) { masterclassApi?.getCourseVideo(entityId, parentId, parentType, lessonId) }
    }

    suspend fun fetchMissedPollQuestion(request: MissedQuestionRequest): BaseResponse<MissedQuestionData?>? =
        withContext(ioDispatcher) { masterclassApi?.getCurrentQuestion(request.courseId) }

    suspend fun sendPollDataRendered(entityId: String, questionId: String, parentId: String?, parentType: String?, lessonId: String?) {
        withContext(ioDispatcher) {
            masterclassApi?.postQuestionRendered(entityId, questionId, parentId, parentType, lessonId, pollManual, getPollingMethod())
        }
    }

    /** Sends the answers kept on the device for the class (the sync worker). */
    suspend fun saveSubmittedAnswers(moduleId: String?, parentId: String?, lessonId: String?, parentType: String?) {
        val id = moduleId ?: return
        val stored = dao.getSubmittedAnswers(id)
        if (stored.isEmpty()) return
        withContext(ioDispatcher) {
            SubmitAnswersLambda(stored, this@PrinoVexRepository, id, userId, parentId ?: "", userToken).invoke(this)
        }
    }

    /** After the kept answers went out: the stored question rows are let go. */
    suspend fun finishSubmit() {
        dao.deleteAllPrinoVexQuestions()
    }

    private fun setClass(entityId: String, parentId: String?, parentType: String?, lessonId: String?) {
        this.entityId = entityId
        this.parentId = parentId
        this.parentType = parentType
        this.lessonId = lessonId
    }

    companion object {
        private const val DEFAULT_SUMMARY_DELAY = 10L
    }
}

/** A question request's error, handed to the question callback's onError. */
internal fun ResponseCallback<Que>.handleError(error: APIError) = onError(error)
