/*
 * Runs live and recorded class polls for one entity and exposes every UI change as
 * MutableLiveData. getEntity stores the entity and either starts repository listeners (live) or
 * loads the course module (recorded). Incoming questions go through showQuestionWhenLive and
 * showQuestion, which set currentQuestion, start a per-millisecond timer and publish the question
 * by type. With one second left, the timer requests the summary and fires a per-type trigger. The
 * build*Result methods turn summaries into per-option percentages plus a right, wrong or skip
 * status, and setQType republishes option state after a delay. Selections rewrite
 * currentQuestion's options, which the submit methods read, while answered, answerSubmitted and
 * questionLocked gate what follows.
 */
package app.prinovex

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import app.prefs.AppPrefs
import callback.FunnelCallback
import app.network2.ResponseCallback
import com.dornerio.tbapp.analytics.analytics_events.attributes.PrinoVexFailureAttributes
import com.dornerio.tbapp.analytics.analytics_events.attributes.PrinoVexFunnelAttributes
import com.dornerio.tbapp.models.course.CourseModuleResponse
import com.dornerio.tbapp.models.liveClassPolling.MissedQuestionRequest
import com.dornerio.tbapp.models.liveClassPolling.OngoingQuestion
import com.dornerio.tbapp.models.liveClassPolling.Option
import com.dornerio.tbapp.models.liveClassPolling.Que
import com.dornerio.tbapp.models.liveClassPolling.errors.APIError
import com.dornerio.tbapp.models.liveClassPolling.errors.FirebaseListenerError
import com.dornerio.tbapp.models.liveClassPolling.leaderboard.LB
import com.dornerio.tbapp.models.liveClassPolling.request.SubmittedAnswer
import com.dornerio.tbapp.models.liveClassPolling.summary.PrinoVexSummary
import com.dornerio.tbapp.models.masterclassmodule.promotion.MasterclassPromotion
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.PrinoVexRepository
import com.dornerio.tbapp.resource_module.R
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.reflect.TypeToken
import com.jaltetia.liveclasspolling.services.worker.SyncRenriTecSubmittedAnswersWorker
import app.events.Event
import instances.SharedServiceHolder
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import pollresult.LeaderboardData
import pollresult.LivePollQuestionResult
import pollresult.LivePollResultWithStats
import pollresult.LivePollStatus
import scheduler.LivePollingWorkScheduler
import workers.WorkerConstants

/**
 * Some state is written with postValue, which may be called from any thread and is delivered
 * later. Other state is written with .value, which LiveData only allows on the main thread, so
 * callers of those paths must already be on it.
 */
class RenriTecViewModel(
        private val context: Application,
        private val repository: PrinoVexRepository
) : AndroidViewModel(context) {

    private var tag = "RenriTecViewModel"

    /**
     * Set by showQuestion and read by the timer, summary, submit and selection paths.
     * triggerSummary clears it once a question's timer closes.
     */
    private var currentQuestion: Que? = null
    /**
     * Holds the latest question that arrived during the go-live phase until showPendingQuestion
     * displays it.
     */
    private var pendingQuestion: Que? = null

    /**
     * Live data for talking to the fragment
     */

    val numericalQuestion = MutableLiveData<Event<Que>>()

    val mcqQuestion = MutableLiveData<Event<Que>>()

    val mamcqQuestion = MutableLiveData<Event<Que>>()

    /**
     * Carries the live selection posted by selectSingleOption and later the built result.
     * showQuestion resets it with a null event, and getEntityQuestionSummary reuses its options,
     * checked flags included.
     */
    var mcqResultState: MutableLiveData<Event<LivePollQuestionResult?>>? = MutableLiveData()
        private set

    var mamcqResultState: MutableLiveData<Event<LivePollQuestionResult?>>? = MutableLiveData()
        private set

    val prinoVexQuestion = MutableLiveData<Event<Que>>()

    /**
     * When true, new questions are parked as pending instead of shown; it is also copied into
     * every funnel event.
     */
    private var userInGoLivePhase = false

    val ongoingQuestion = MutableLiveData<Event<OngoingQuestion>>()

    private val isPollOpen = MutableLiveData<Boolean>()

    init {
        // Seeded with an inactive OngoingQuestion so observers start from a no-question state.
        ongoingQuestion.value = Event(OngoingQuestion(false))
    }

    /**
     * Set only by getEntity. Loading, summary sync and work scheduling do nothing, or send "NA",
     * while it is null.
     */
    var entityId: String? = null
        private set

    /**
     * Chooses the live listener path over the recorded course-module path. It also gates all
     * funnel tracking and labels failures "live" or "recorded".
     */
    var isLiveClass = false
        private set

    /**
     * Coroutine background job exception handlers
     */

    private val entityExceptionHandler = CoroutineExceptionHandler { _, throwable ->
        errorEvent.postValue(Event(throwable))
    }

    /**
     * getEntityQuestionSummary catches Exception itself, so this handler only receives throwables
     * that are not Exception subclasses.
     */
    private val summaryExceptionHandler = CoroutineExceptionHandler { _, throwable ->
        errorEvent.postValue(Event(throwable))
    }

    /**
     * Failures in the db fetch coroutine are dropped with no event.
     */
    private val dbExceptionHandler = CoroutineExceptionHandler { _, _ -> }

    /**
     * Reads currentQuestion at failure time, which may already be cleared by triggerSummary,
     * giving "NA" ids. The funnel event is dropped for recorded classes because trackFunnel
     * ignores them.
     */
    private val submitExceptionHandler = CoroutineExceptionHandler { _, throwable ->
        trackFunnel(PrinoVexFunnelAttributes(
                cid = entityId ?: "NA",
                qid = currentQuestion?.id ?: "NA",
                questionType = currentQuestion?.type ?: "NA",
                stage = "poll_submit_api_error",
                submitFailed = throwable.message ?: "NA"
        ))
        FirebaseCrashlytics.getInstance().recordException(throwable)
    }

    val errorEvent = MutableLiveData<Event<Throwable>>()

    val entityLoaded = MutableLiveData<Event<Boolean>>()

    /**
     * Supplies the titles in failure attributes. It is filled by the recorded path or
     * setCourseModule, and otherwise stays null.
     */
    private var courseModule: CourseModuleResponse? = null

    /**
     * Blocks further option changes once a non-prinoVex answer was sent. showQuestion clears it
     * for numerical, mcq and mamcq questions.
     */
    private var answerSubmitted = false

    private var submittedAnswer: SubmittedAnswer? = null

    val alertMessage = MutableLiveData<Event<Int>>()

    /**
     * Set by submitAnswer before the request is sent, then read and reset by the result builders.
     * It decides right or wrong against skip, so a failed send still counts as answered.
     */
    private var answered = false

    val summaryLoading = MutableLiveData<Event<Boolean>>()

    val correctResult = MutableLiveData<Event<LivePollResultWithStats>>()

    val wrongResult = MutableLiveData<Event<LivePollResultWithStats>>()

    val skippedResult = MutableLiveData<Event<LivePollResultWithStats>>()

    val submitLoading = MutableLiveData<Event<Boolean>>()

    val submitSuccess = MutableLiveData<Event<Boolean>>()

    val timerEnded = MutableLiveData<Boolean>()

    /**
     * Yes/no poll share of votes for prompt "1", truncated to an Int; wrongPercent holds the share
     * for prompt "2".
     */
    val correctPercent = MutableLiveData<Int>()

    val hasSummary = MutableLiveData<Event<Boolean>>()

    val wrongPercent = MutableLiveData<Int>()

    /**
     * rx chaining dispose
     */

    private val qTypeTimer = CompositeDisposable()

    /**
     * Holds at most one pending timer, because startLeaderboardTimer clears it before adding.
     */
    private val leaderboardTimer = CompositeDisposable()

    /**
     * Cleared by its own tick at the one-second mark, by cancelQuestionTimer and by onCleared.
     */
    private val questionTimer = CompositeDisposable()

    private val pendingDisposable = CompositeDisposable()

    /**
     * Live data which sends the state of mcq options after the summary delay
     * Live data which sends the state of mamcq options after the summary delay
     * Live data which holds if a poll should reopen for numericals
     * Live data which holds if a poll should reopen for live polls
     */

    val mcqOptionsState = MutableLiveData<Event<List<Option>?>>()

    val mamcqOptionsState = MutableLiveData<Event<List<Option>?>>()

    val numericalRecheck = MutableLiveData<Event<Boolean>>()

    val prinoVexRecheck = MutableLiveData<Event<Boolean>>()

    val summaryHeader = MutableLiveData<LivePollStatus>()

    /**
     * The options from the last built mcq result, posted again when a summary arrives without
     * options.
     */
    var mcqOptions: List<Option>? = null
        private set

    var mamcqOptions: List<Option>? = null
        private set

    /**
     * Set with .value, so submitNumericalAnswer must be called on the main thread.
     */
    val answerError = MutableLiveData<Int>()

    /**
     * Analytics
     */

    val videoButtonFunnel = MutableLiveData<Event<PrinoVexFunnelAttributes>>()

    val autoPollingFunnel = MutableLiveData<Event<PrinoVexFunnelAttributes>>()

    val firebaseFunnel = MutableLiveData<Event<PrinoVexFunnelAttributes>>()

    val questionApiFunnel = MutableLiveData<Event<PrinoVexFunnelAttributes>>()

    val uiRenderedFunnel = MutableLiveData<Event<PrinoVexFunnelAttributes>>()

    val submitCalledFunnel = MutableLiveData<Event<PrinoVexFunnelAttributes>>()

    val summaryFunnel = MutableLiveData<Event<PrinoVexFunnelAttributes>>()

    val defaultFunnel = MutableLiveData<Event<PrinoVexFunnelAttributes>>()

    /**
     * Every writer uses .value, so failures must be reported from the main thread.
     */
    val failureAttributes = MutableLiveData<Event<PrinoVexFailureAttributes>>()

    /**
     * parentId, parentType and lessonId go into every repository call and the sync work input, so
     * they should be set before getEntity.
     */
    var parentId = ""

    var parentType = ""

    var lessonId = ""

    var promoVisible = MutableLiveData<Boolean?>()
        private set

    val pollActive = MutableLiveData<Boolean>(false)

    /**
     * Carries the show flag of the latest leaderboard instruction once its wait has elapsed.
     */
    val timerTick = MutableLiveData<Event<Boolean>>()

    private val disposables = CompositeDisposable()

    /**
     * Live data telling the fragment that the timer of a question type ran out
     */

    val mcqSummaryTrigger = MutableLiveData<Event<Boolean>>()

    val mamcqSummaryTrigger = MutableLiveData<Event<Boolean>>()

    val numericalSummaryTrigger = MutableLiveData<Event<Boolean>>()

    val prinoVexSummaryTrigger = MutableLiveData<Event<Boolean>>()

    /**
     * Set to true when a question timer reaches its closing tick.
     */
    val timerSettled = MutableLiveData<Boolean>()

    /**
     * First value is whole seconds left, second is elapsed milliseconds, both from
     * startQuestionTimer.
     */
    val timerProgress = MutableLiveData<Pair<Long, Int>>()

    /**
     * Total question time in milliseconds, posted once when a timer starts.
     */
    val timerRemaining = MutableLiveData<Long>()

    /**
     * While true, showQuestion ignores every question, including pending and database-loaded ones.
     */
    private var questionLocked = false

    /**
     * While true, leaderboard instructions with show set are ignored; hide instructions still
     * schedule a tick.
     */
    private var missedPoll = false

    val missedQuestionResult = MutableLiveData<Event<RequestResult<Any>>>()

    /**
     * Fills the device, theme and polling fields on the shared attributes object, then routes it
     * to one LiveData by stage. Only trackFunnel calls it, so it runs for live classes only.
     */
    private fun trackFunnelAttributes(attributes: PrinoVexFunnelAttributes) {

        // Theme 0 maps to "light", 1 to "dark", and any other value to an empty string.
        attributes.theme = when (AppPrefs.getTheme()) {
            0 -> "light"
            1 -> "dark"
            else -> ""
        }

        attributes.networkType = NetworkUtils.networkType(context)
        attributes.network = NetworkUtils.network(context)
        attributes.isVPN = NetworkUtils.vpn(context)
        attributes.userInGoLivePhase = userInGoLivePhase
        attributes.pollManual = repository.isPollManual()
        attributes.pollingMethod = repository.getPollingMethod()

        // Stages without a branch, such as "poll_submit_api_success" or "poll_summary_api_error",
        // all go to defaultFunnel.
        when (attributes.stage) {
            "poll_submit_api_called" -> submitCalledFunnel.postValue(Event(attributes))
            "poll_ui_rendered" -> uiRenderedFunnel.postValue(Event(attributes))
            "live_class_auto_polling_api_called" -> autoPollingFunnel.postValue(Event(attributes))
            "poll_summary_api_called" -> summaryFunnel.postValue(Event(attributes))
            "video_player_poll_button_clicked" -> videoButtonFunnel.postValue(Event(attributes))
            "poll_firebase_triggered" -> firebaseFunnel.postValue(Event(attributes))
            "question_api_called" -> questionApiFunnel.postValue(Event(attributes))
            else -> defaultFunnel.postValue(Event(attributes))
        }
    }

    private fun loadPollData() {
        // The local copy lets the null check hold and fixes the id that the callbacks below
        // report.
        val entityId = entityId
        if (entityId != null) {
            // Question results go to showQuestionWhenLive, errors to handleFailure, promotions to
            // setPromoVisibility and funnel events to trackFunnel.
            repository.listenToQuestions(entityId, parentId, parentType, lessonId,
                    object : ResponseCallback<Que> {
                        override fun onError(errorMsg: Any) {
                            super.onError(errorMsg)
                            handleFailure(entityId, errorMsg)
                        }

                        override fun onSuccess(data: Que) {
                            showQuestionWhenLive(data)
                        }
                    },
                    { promotion: MasterclassPromotion? -> setPromoVisibility(promotion) },
                    object : FunnelCallback<PrinoVexFunnelAttributes> {
                        override fun onFunnelEvent(data: PrinoVexFunnelAttributes) {
                            trackFunnel(data)
                        }
                    })

            // data.wt is used as the wait in seconds before timerTick fires with data.show.
            repository.listenToLeaderboard(entityId, object : ResponseCallback<LB> {
                override fun onSuccess(data: LB) {
                    if (data.show) {
                        // A show instruction during a missed poll schedules nothing, and any
                        // earlier pending tick keeps running because the timer is not cleared.
                        if (!missedPoll) {
                            startLeaderboardTimer(data.wt, data.show)
                        }
                    } else if (!data.show) {
                        startLeaderboardTimer(data.wt, data.show)
                    }
                }
            })
        }
    }

    /**
     * Assembles failure analytics. liveClass picks the "live" or "recorded" label, and the titles
     * come from courseModule.
     */
    private fun buildFailureAttributes(
            entityId: String?,
            errorMsg: String?,
            errorType: String,
            qId: String?,
            qType: String?,
            liveClass: Boolean
    ): PrinoVexFailureAttributes {
        // The arguments are positional in the constructor's order. A null errorMsg becomes the
        // text "null" through toString.
        return PrinoVexFailureAttributes(
                errorType,
                errorMsg.toString(),
                entityId,
                courseModule?.data?.basicClassInfo?.titles,
                qId,
                qType,
                if (liveClass) "live" else "recorded"
        )
    }

    private fun clearCurrentQuestion() {
        currentQuestion = null
    }

    // Yes/no poll summary: the stats hold the number of votes per option prompt ("1" and "2")
    private fun showPrinoVexSummary(s: PrinoVexSummary?) {
        // Returns without posting anything when the summary or its stats are missing; asJsonObject
        // throws if stats is not a JSON object.
        if (s == null) {
            return
        }
        val statsObject = s.stats?.asJsonObject ?: return

        if (statsObject.size() > 0) {

            val statsType = object : TypeToken<Map<String, Long>>() {}.type
            // The stats are deserialized through SharedServiceHolder.service as a map from prompt
            // to vote count.
            val counts: Map<String, Long?> = SharedServiceHolder.service.fromJson(s.stats, statsType)

            // A prompt with no entry counts as zero votes.
            val firstCount = counts["1"] ?: 0L
            val secondCount = counts["2"] ?: 0L

            val both = (firstCount + secondCount).toFloat()

            // Example: 30 and 10 votes give both = 40, so 75 and 25; 2 and 1 give 66.6 and 33.3,
            // posted as 66 and 33 after truncation.
            val firstPercent = firstCount / both * 100
            val secondPercent = secondCount / both * 100

            hasSummary.postValue(Event(true))

            correctPercent.postValue(firstPercent.toInt())
            wrongPercent.postValue(secondPercent.toInt())

            s.qType?.let {
                // Schedules the delayed prinoVexRecheck once the percentages are out.
                setQType(it)
            }

        } else {
            // With no votes yet, the poll is rechecked at once and any delayed recheck already
            // waiting in qTypeTimer is cancelled.
            prinoVexRecheck.postValue(Event(true))

            qTypeTimer.clear()
        }
    }

    /**
     * Marks each option right or wrong against maco and gives it its share of votes. It then picks
     * a right, wrong or skip status from a net count of correct picks, and posts the result with
     * an optional leaderboard.
     */
    private fun buildMamcqResult(s: PrinoVexSummary?, opts: List<Option>) {

        val studentsDetail = s?.studentsDetail

        // Per-prompt vote counts as strings, used for each option's percentage below.
        val stats = if (s?.stats != null) {
            val statsType = object : TypeToken<Map<String?, String>>() {}.type
            SharedServiceHolder.service.fromJson<Map<String?, String>?>(s.stats, statsType)
        } else null

        var showPercentage = 0.00

        var count = 0

        var total = 0
        // "correct" and "incorrect" are totals across respondents; a missing key counts as zero.
        if (s?.stats?.asJsonObject != null) {

            val o = s.stats.asJsonObject

            var wrong = 0.00
            var right = 0.00

            if (o.has("incorrect")) {
                wrong = o.get("incorrect").asDouble
            }

            if (o.has("correct")) {
                right = o.get("correct").asDouble
            }

            // The total is truncated to an Int before being used as the divisor.
            total = (right + wrong).toInt()

            // Example: correct 3 and incorrect 1 give total 4 and 75.0. Both zero give 0/0 = NaN,
            // which is reset to 0 below.
            showPercentage = (right / total) * 100

            if (showPercentage.isNaN()) {
                showPercentage = 0.00
            }
        }

        // The options are edited in a copy, so the list passed in is left unchanged.
        val clone = opts.toMutableList()

        for (i in clone.indices) {
            val option = clone[i]

            var isRight: Boolean? = null

            // An option is right when its prompt is one of the correct answers in maco
            when {
                // Whenever maco is present, each prompt must be a non-null integer string, or !!
                // and toInt throw. A correct checked option adds 1 to count.
                s?.maco?.contains(option.prompt!!.toInt()) == true -> {
                    isRight = true

                    if (option.isChecked) {
                        count++
                    }
                }
                // A checked option outside maco subtracts 1 and is marked wrong; an unchecked one
                // stays unmarked (null). With no summary or no maco, neither branch runs.
                s?.maco?.contains(option.prompt!!.toInt()) == false -> {
                    isRight = if (option.isChecked) {
                        count--

                        false
                    } else null
                }
            }

            val aUserCount = stats?.get(option.prompt)

            var userCount = 0.00

            if (aUserCount != null) {
                userCount = aUserCount.toDouble()
            }

            // Uses the same total as the overall percentage; 0/0 becomes 0.
            var percent = (userCount / total) * 100

            if (percent.isNaN()) {
                percent = 0.00
            }

            // The result copies come back unchecked and enabled, whatever the user selected.
            clone[i] = option.copy(
                    isChecked = false,
                    isDisabled = false,
                    isRight = isRight,
                    percent = percent
            )
        }

        val result: LivePollStatus

        var leaderboard: LeaderboardData? = null

        // Example with maco [1, 3]: checking 1 and 3 gives count 2 and matches, so the answer is
        // right if answered. Checking 1, 2 and 3 gives count 1, which is wrong. Checking 1 and 2
        // nets 0 and counts as skipped unless studentsDetail is present.
        when {
            // A full match without a submitted answer is reported as skipped.
            s?.maco?.size == count -> if (answered) {
                result = LivePollStatus(
                        R.string.live_poll_result_stat_right,
                        repository.getUserName(),
                        R.drawable.ic_tick_svg,
                        maco = s!!.maco!!,
                        percentage = showPercentage.toString()
                )

                if (s.showLeaderBoard) {
                    leaderboard = LeaderboardData(
                            showMyInfo = s.showMyInfoInLeaderBoard,
                            ranks = s.ranker,
                            checkUrl = repository.getUserName(),
                            rank = s.studentsDetail?.firstOrNull()?.rank.toString(),
                            isCorrect = true,
                            name = s.studentsDetail?.firstOrNull()?.tt,
                            userImage = repository.getUserDetails().image
                    )
                }
            } else {
                result = LivePollStatus(
                        R.string.live_poll_result_stat_skip,
                        repository.getUserName(),
                        R.drawable.ic_smile,
                        percentage = showPercentage.toString()
                )

                if (s != null && s.showLeaderBoard) {
                    leaderboard = LeaderboardData(
                            ranks = s.ranker,
                            checkUrl = repository.getUserName(),
                            rank = "--",
                            name = "Skipped",
                            userImage = repository.getUserDetails().image
                    )
                }
            }
            // Any studentsDetail or a non-zero net count that is not a full match is wrong; this
            // branch needs a summary with maco.
            studentsDetail != null || count != 0 -> {
                result = LivePollStatus(
                        R.string.live_poll_result_stat_wrong,
                        repository.getUserName(),
                        R.drawable.ic_noun_wrong,
                        maco = s!!.maco!!,
                        percentage = showPercentage.toString()
                )

                if (s.showLeaderBoard) {
                    leaderboard = LeaderboardData(
                            ranks = s.ranker,
                            checkUrl = repository.getUserName(),
                            showWrong = R.drawable.ic_noun_wrong,
                            rank = "--",
                            isCorrect = false,
                            userImage = repository.getUserDetails().image
                    )
                }
            }
            else -> {
                result = LivePollStatus(
                        R.string.live_poll_result_stat_skip,
                        repository.getUserName(),
                        R.drawable.ic_smile,
                        percentage = showPercentage.toString()
                )

                if (s != null && s.showLeaderBoard) {
                    leaderboard = LeaderboardData(
                            ranks = s.ranker,
                            checkUrl = repository.getUserName(),
                            rank = "--",
                            name = "Skipped",
                            userImage = repository.getUserDetails().image
                    )
                }
            }
        }

        // Cleared so the next question starts unanswered.
        answered = false

        mamcqOptions = clone
        mamcqResultState?.postValue(Event(LivePollQuestionResult(clone, result, leaderboard)))
    }

    /**
     * Marks the option equal to co as right and a checked other option as wrong, sets each
     * option's vote share and chooses the status from the checked option and answered.
     */
    private fun buildMcqResult(s: PrinoVexSummary?, opts: List<Option>) {

        val studentsDetail = s?.studentsDetail

        val stats = if (s?.stats != null) {
            val statsType = object : TypeToken<Map<String?, String>>() {}.type
            SharedServiceHolder.service.fromJson<Map<String?, String>?>(s.stats, statsType)
        } else null

        var total = 0

        // Sums every prompt's count; a value that is not an integer string makes toInt throw.
        // Example: {"1":"6","2":"2"} gives total 8.
        if (stats != null) {
            for ((_, value) in stats) {
                total += value.toInt()
            }
        }

        val clone = opts.toMutableList()

        var result: LivePollStatus? = null

        var leaderboard: LeaderboardData? = null

        for (i in clone.indices) {
            val option = clone[i]

            var isRight: Boolean? = null

            when {
                // The correct option always gets isRight true, but it sets the status only if the
                // user checked it: right when answered, skip otherwise.
                option.prompt == s?.co -> {
                    isRight = true

                    if (option.isChecked) {
                        if (answered) {
                            result = LivePollStatus(
                                    R.string.live_poll_result_stat_right,
                                    repository.getUserName(),
                                    R.drawable.ic_tick_svg
                            )

                            if (s != null && s.showLeaderBoard) {
                                leaderboard = LeaderboardData(
                                        showMyInfo = s.showMyInfoInLeaderBoard,
                                        ranks = s.ranker,
                                        checkUrl = repository.getUserName(),
                                        rank = s.studentsDetail?.firstOrNull()?.rank.toString(),
                                        isCorrect = true,
                                        name = s.studentsDetail?.firstOrNull()?.tt,
                                        userImage = repository.getUserDetails().image
                                )
                            }
                        } else {
                            result = LivePollStatus(
                                    R.string.live_poll_result_stat_skip,
                                    repository.getUserName(),
                                    R.drawable.ic_smile
                            )

                            if (s != null && s.showLeaderBoard) {
                                leaderboard = LeaderboardData(
                                        showMyInfo = s.showMyInfoInLeaderBoard,
                                        ranks = s.ranker,
                                        checkUrl = repository.getUserName(),
                                        rank = "--",
                                        name = "Skipped",
                                        userImage = repository.getUserDetails().image
                                )
                            }
                        }
                    }
                }
                // A checked wrong option gives the wrong status if answered, otherwise skip.
                // Unchecked wrong options keep isRight null.
                option.prompt != s?.co && option.isChecked -> {
                    if (answered) {
                        result = LivePollStatus(
                                R.string.live_poll_result_stat_wrong,
                                repository.getUserName(),
                                R.drawable.ic_noun_wrong
                        )

                        if (s != null && s.showLeaderBoard) {
                            leaderboard = LeaderboardData(
                                    showMyInfo = s.showMyInfoInLeaderBoard,
                                    ranks = s.ranker,
                                    checkUrl = repository.getUserName(),
                                    showWrong = R.drawable.ic_noun_wrong,
                                    rank = "--",
                                    isCorrect = false,
                                    userImage = repository.getUserDetails().image
                            )
                        }
                    } else {
                        result = LivePollStatus(
                                R.string.live_poll_result_stat_skip,
                                repository.getUserName(),
                                R.drawable.ic_smile
                        )

                        if (s != null && s.showLeaderBoard) {
                            leaderboard = LeaderboardData(
                                    showMyInfo = s.showMyInfoInLeaderBoard,
                                    ranks = s.ranker,
                                    checkUrl = repository.getUserName(),
                                    rank = "--",
                                    name = "Skipped",
                                    userImage = repository.getUserDetails().image
                            )
                        }
                    }

                    isRight = false
                }
            }

            val aUserCount = stats?.get(option.prompt)

            val userCount = aUserCount?.toDouble() ?: 0.0

            // With total 8, an option with 6 votes gets 75.0. A zero total gives 0 rather than
            // dividing.
            val percent = if (total > 0) (userCount / total) * 100 else 0.0

            clone[i] = option.copy(
                    isChecked = false,
                    isDisabled = false,
                    isRight = isRight,
                    percent = percent
            )
        }

        // With no checked option, skip is the fallback only when studentsDetail is absent;
        // otherwise the status is posted as null.
        if (studentsDetail == null && result == null) {
            result = LivePollStatus(
                    R.string.live_poll_result_stat_skip,
                    repository.getUserName(),
                    R.drawable.ic_smile
            )

            if (s != null && s.showLeaderBoard) {
                leaderboard = LeaderboardData(
                        showMyInfo = s.showMyInfoInLeaderBoard,
                        ranks = s.ranker,
                        checkUrl = repository.getUserName(),
                        rank = "--",
                        name = "Skipped",
                        userImage = repository.getUserDetails().image
                )
            }
        }

        // The stored options feed the delayed mcqOptionsState update in setQType.
        mcqOptions = clone
        answered = false

        mcqResultState?.postValue(Event(LivePollQuestionResult(clone, result, leaderboard)))
    }

    /**
     * Compares the user's numerical answer with the summary's inclusive range and posts exactly
     * one of the correct, wrong or skipped results, with audience percentages.
     */
    private fun buildNumericalResult(s: PrinoVexSummary?) {

        summaryLoading.postValue(Event(true))

        val studentsDetail = s?.studentsDetail

        var numericalAnswer: Double? = null

        if (!studentsDetail.isNullOrEmpty()) {

            // The first studentsDetail's mo is turned into a string and parsed, so a null mo
            // becomes "null" and fails to parse.
            numericalAnswer = s?.studentsDetail?.firstOrNull()?.mo.toString().toDouble()
        }

        // Requires a non-null summary and range bounds, otherwise !! throws.
        val optStartRange = s?.range?.start!!.toDouble()

        val optEndRange = s!!.range?.end!!.toDouble()

        // stats must be a JSON object here; no null check guards this call.
        val o = s.stats.asJsonObject

        if (o != null) {

            var wrong = 0.00
            var right = 0.00

            if (o.has("incorrect")) {
                wrong = o.get("incorrect").asDouble
            }

            if (o.has("correct")) {
                right = o.get("correct").asDouble
            }

            if (numericalAnswer != null) {
                // The range is inclusive: with 4..5, an answer of 5.0 counts as correct.
                if (numericalAnswer in optStartRange..optEndRange) {
                    // Example: correct 3, incorrect 1 gives 75.0.
                    val percentage = (right / (wrong + right)) * 100

                    var leaderboard: LeaderboardData? = null

                    if (s.showLeaderBoard) {
                        leaderboard = LeaderboardData(
                                showMyInfo = s.showMyInfoInLeaderBoard,
                                ranks = s.ranker,
                                checkUrl = repository.getUserName(),
                                rank = s.studentsDetail?.firstOrNull()?.rank.toString(),
                                isCorrect = true,
                                name = s.studentsDetail?.firstOrNull()?.tt,
                                userImage = repository.getUserDetails().image
                        )
                    }

                    val result = LivePollStatus(
                            R.string.live_poll_result_stat_right,
                            repository.getUserName(),
                            R.drawable.ic_tick_svg)

                    correctResult.postValue(Event(LivePollResultWithStats(
                            correct = numericalAnswer,
                            percentage = percentage,
                            status = result,
                            leaderboard = leaderboard
                    )))
                } else {

                    val percentages = mutableMapOf<String, Double>()

                    // Only the range start is sent as the right answer, next to the user's answer
                    // and both audience shares.
                    percentages["RIGHT_ANS"] = optStartRange
                    percentages["WRONG_ANS"] = numericalAnswer
                    percentages["WRONG_AUDIENCE_NUM"] = (wrong / (right + wrong)) * 100
                    percentages["RIGHT_AUDIENCE_NUM"] = (right / (right + wrong)) * 100

                    var leaderboard: LeaderboardData? = null

                    if (s.showLeaderBoard) {
                        leaderboard = LeaderboardData(
                                showMyInfo = s.showMyInfoInLeaderBoard,
                                ranks = s.ranker,
                                checkUrl = repository.getUserName(),
                                showWrong = R.drawable.ic_noun_wrong,
                                rank = "--",
                                isCorrect = false,
                                userImage = repository.getUserDetails().image
                        )
                    }

                    val result = LivePollStatus(
                            R.string.live_poll_result_stat_wrong,
                            repository.getUserName(),
                            R.drawable.ic_noun_wrong)

                    wrongResult.postValue(Event(LivePollResultWithStats(
                            percentages = percentages,
                            status = result,
                            leaderboard = leaderboard
                    )))
                }
            } else {

                // No studentsDetail means no answer from this user, so the result is skipped and
                // shows only the right answer and correct share.
                val percentages = mutableMapOf<String, Double>()

                percentages["RIGHT_ANS"] = optStartRange

                percentages["RIGHT_AUDIENCE_NUM"] = (right / (wrong + right)) * 100

                var leaderboard: LeaderboardData? = null

                if (s.showLeaderBoard) {
                    leaderboard = LeaderboardData(
                            showMyInfo = s.showMyInfoInLeaderBoard,
                            ranks = s.ranker,
                            checkUrl = repository.getUserName(),
                            rank = "--",
                            name = "Skipped",
                            userImage = repository.getUserDetails().image
                    )
                }

                val result = LivePollStatus(
                        R.string.live_poll_result_stat_skip,
                        repository.getUserName(),
                        R.drawable.ic_smile)

                skippedResult.postValue(Event(LivePollResultWithStats(
                        percentages = percentages,
                        status = result,
                        leaderboard = leaderboard
                )))
            }
        }
    }

    private fun setPromoVisibility(promo: MasterclassPromotion?) {
        // A null promotion posts null, not false.
        promoVisible.postValue(promo?.showPromo)
    }

    // Tells the fragment to show the summary of the question whose timer ran out
    private fun triggerSummary() {
        // Matching is exact, while showQuestion ignores case. A question whose type differs only
        // in case still gets a timer but no trigger here.
        val type = currentQuestion?.type
        if (type == "mcq" || type == "prinoVexMcq") {
            mcqSummaryTrigger.postValue(Event(true))
        } else if (type == "mamcq" || type == "prinoVexMamcq") {
            mamcqSummaryTrigger.postValue(Event(true))
        } else if (type == "numerical" || type == "prinoVexNumerical") {
            numericalSummaryTrigger.postValue(Event(true))
        } else if (type == "prinoVex") {
            prinoVexSummaryTrigger.postValue(Event(true))
        }
        // Runs for every type, so after the timer closes, currentQuestion is null even when no
        // trigger was posted.
        clearCurrentQuestion()
    }

    private fun getEntityQuestionSummary(qid: String?, question: Que) {

        // Runs on viewModelScope, which dispatches on the main thread, so the .value writes in the
        // catch block are allowed.
        viewModelScope.launch(summaryExceptionHandler) {
            try {

                // Posted before the request, as a loading signal.
                submitLoading.postValue(Event(true))

                val summary = repository.getQuestionSummary(
                        qid,
                        parentId,
                        parentType,
                        lessonId,
                        entityId,
                        question,
                        object : FunnelCallback<PrinoVexFunnelAttributes> {
                            override fun onFunnelEvent(data: PrinoVexFunnelAttributes) {
                                trackFunnel(data)
                            }
                        }
                )

                // An unknown or null qType posts nothing after the loading signal.
                when (summary?.qType) {
                    "mcq", "prinoVexMcq" -> {

                        // Prefers the options last posted to mcqResultState, checked flags
                        // included, and asks the repository only when there are none.
                        val options = mcqResultState?.value?.peekContent()?.options
                                ?: summary?.let { repository.getMcqOptions(qid, it, isLiveClass) }

                        if (options != null) {
                            buildMcqResult(summary, options)
                            summary?.qType?.let { setQType(it) }
                        } else {
                            // Without options, it republishes the last built mcq options.
                            mcqOptionsState.postValue(Event(mcqOptions))
                        }
                    }
                    "mamcq", "prinoVexMamcq" -> {

                        val options = mamcqResultState?.value?.peekContent()?.options
                                ?: summary?.let { repository.getMamcqOptions(qid, it, isLiveClass) }

                        if (options != null) {
                            buildMamcqResult(summary, options)
                            summary?.qType?.let { setQType(it) }
                        } else {
                            mamcqOptionsState.postValue(Event(mamcqOptions))
                        }
                    }
                    "numerical", "prinoVexNumerical" -> {
                        buildNumericalResult(summary)
                        summary?.qType?.let { setQType(it) }
                    }
                    "prinoVex" -> {
                        // The yes/no path schedules its own delayed recheck inside
                        // showPrinoVexSummary.
                        showPrinoVexSummary(summary)
                    }
                }
            } catch (e: Exception) {
                // The error funnel stage reaches analytics only for live classes.
                trackFunnel(PrinoVexFunnelAttributes(
                        cid = entityId ?: "NA",
                        qid = qid ?: "NA",
                        questionType = question.type ?: "NA",
                        stage = "poll_summary_api_error",
                        submitFailed = e.message ?: "NA"
                ))
                // The question type is sent as an empty string, unlike the funnel event above.
                failureAttributes.value = Event(buildFailureAttributes(entityId ?: "", e.message, "prinovex summary api exception", qid, "", isLiveClass))
            }
        }
    }

    private fun handleFailure(entityId: String?, error: Any) {
        // Only APIError and FirebaseListenerError are reported; any other error object is ignored.
        // Both writes use .value, so the callback must arrive on the main thread.
        if (error is APIError) {
            failureAttributes.value = Event(buildFailureAttributes(entityId, error.errorMsg, "prinovex broke in live state", error.qid, error.type, isLiveClass))
        } else if (error is FirebaseListenerError) {
            failureAttributes.value = Event(buildFailureAttributes(entityId, error.errorMsg, "Firebase onCancelled triggered", error.qid, "", isLiveClass))
        }
    }

    /**
     * Counts down a question and closes it one second early: the summary request and trigger fire
     * when one second remains.
     */
    private fun startQuestionTimer(duration: Int) {

        // duration is in seconds, so 30 becomes 30000 ms. With duration 1 the closing check
        // matches on tick 0, and with 0 no tick is emitted, so no summary is requested.
        val time = (duration * 1000).toLong()

        timerRemaining.postValue(time)

        // Ticks 0 through time - 1 arrive on the main thread; for 30 seconds that is 30000 ticks.
        questionTimer.add(Observable.interval(0L, 1L, TimeUnit.MILLISECONDS)
                .take(time)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    val currentPosition = it.toInt()

                    // One second before the end the question closes and its summary is requested
                    if (it == time - 1000) {
                        // Clearing disposes this subscription, so no ticks follow the closing one.
                        questionTimer.clear()

                        timerSettled.postValue(true)

                        // The summary is requested first because triggerSummary nulls
                        // currentQuestion, which this call reads.
                        requestCurrentQuestionSummary()
                        triggerSummary()
                    }

                    // Whole seconds left use integer division: tick 1500 of 30000 gives (28,
                    // 1500). The closing tick still posts (1, 29000).
                    timerProgress.postValue(Pair((time - it) / 1000, currentPosition))
                })
    }

    /**
     * Does nothing when no question is current or it has no id.
     */
    private fun requestCurrentQuestionSummary() {
        val question = currentQuestion
        if (question != null) {
            val id = question.id
            if (id != null) {
                getEntityQuestionSummary(id, question)
            }
        }
    }

    private fun startLeaderboardTimer(interval: Int, show: Boolean) {

        // Clearing first means only the latest leaderboard instruction fires.
        leaderboardTimer.clear()

        leaderboardTimer.add(Observable.timer(interval.toLong(), TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // .value is safe here because the result is observed on the main thread.
                    timerTick.value = Event(show)
                })
    }

    /**
     * Publishes a question by its type, case-insensitively, and starts its timer when a duration
     * is given. Locked or null input is dropped.
     */
    private fun showQuestion(d: Que?) {
        if (!questionLocked && d != null) {
            // Set before the type check, so an unknown type still becomes current.
            currentQuestion = d
            if (d.type.equals("numerical", ignoreCase = true)
                    || d.type.equals("prinoVexNumerical", ignoreCase = true)) {
                // A question without a duration is shown with no timer, so no summary is requested
                // automatically.
                d.duration?.let { startQuestionTimer(it.toInt()) }
                numericalQuestion.postValue(Event(d))
                answerSubmitted = false
            } else if (d.type.equals("mcq", ignoreCase = true)
                    || d.type.equals("prinoVexMcq", ignoreCase = true)) {
                d.duration?.let { startQuestionTimer(it.toInt()) }
                // The null result event clears the previous mcq selection or result before the new
                // question is posted.
                mcqResultState?.postValue(Event(null))
                mcqQuestion.postValue(Event(d))
                answerSubmitted = false
            } else if (d.type.equals("mamcq", ignoreCase = true)
                    || d.type.equals("prinoVexMamcq", ignoreCase = true)) {
                d.duration?.let { startQuestionTimer(it.toInt()) }
                mamcqResultState?.postValue(Event(null))

                answerSubmitted = false
                mamcqQuestion.postValue(Event(d))
            } else if (d.type.equals("prinoVex", ignoreCase = true)) {

                // A live poll is only shown when its options are "yes" and "no"
                val hasYesOption = d.en?.options?.get(0)?.value?.equals("yes", ignoreCase = true) == true

                // The options list needs at least two entries whenever the first is "yes", because
                // get(1) is called; otherwise the question is silently skipped.
                if (hasYesOption) {
                    val hasNoOption = d.en?.options?.get(1)?.value?.equals("no", ignoreCase = true) == true

                    if (hasNoOption) {
                        d.duration?.let {
                            startQuestionTimer(it.toInt())
                        }

                        prinoVexQuestion.postValue(Event(d))
                    }
                }
            } else {
                // Unknown types are only logged, but they stay current.
                FirebaseCrashlytics
                        .getInstance()
                        .log("showQuestion: Question Type not matching " + d.type)
            }
        }
    }

    /**
     * In the go-live phase, the newest question replaces any pending one and is announced through
     * ongoingQuestion instead of shown.
     */
    private fun showQuestionWhenLive(d: Que?) {
        if (d != null) {
            if (userInGoLivePhase) {
                pendingQuestion = d

                // ongoingQuestion is set with .value, so the write is moved to the main dispatcher
                // in a scope not tied to this view model.
                CoroutineScope(Dispatchers.Main).launch {
                    ongoingQuestion.value = Event(OngoingQuestion(true, d))
                }
            } else {
                showQuestion(d)
            }
        }
    }

    private fun setQType(qType: String) {
        // Waits repository.getSummaryDelay() seconds, then republishes the stored options or a
        // recheck for the type.
        qTypeTimer.add(Observable.timer(repository.getSummaryDelay(), TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    when (qType) {
                        "mcq", "prinoVexMcq" -> {
                            mcqOptionsState.postValue(Event(mcqOptions))

                            isPollOpen.value = true

                            // Each branch clears all of qTypeTimer, which also cancels any other
                            // delayed recheck still waiting.
                            qTypeTimer.clear()
                        }
                        "prinoVexNumerical", "numerical" -> {
                            numericalRecheck.postValue(Event(true))

                            isPollOpen.value = true

                            qTypeTimer.clear()
                        }
                        "prinoVex" -> {
                            prinoVexRecheck.postValue(Event(true))

                            isPollOpen.value = true

                            qTypeTimer.clear()
                        }
                        "mamcq", "prinoVexMamcq" -> {
                            mamcqOptionsState.postValue(Event(mamcqOptions))

                            isPollOpen.value = true

                            qTypeTimer.clear()
                        }
                        else -> qTypeTimer.clear()
                    }
                }
        )
    }

    /**
     * Synchronized on this view model. The lock covers only flagging answered and launching, not
     * the request itself.
     */
    @Synchronized
    fun submitAnswer(
            answeredAt: Int,
            text: String? = null,
            mamacqAnswer: List<String> = emptyList()
    ) {
        // Set before the request, so the result builders treat the user as having answered even if
        // sending fails.
        answered = true

        try {
            viewModelScope.launch(submitExceptionHandler) {
                // currentQuestion is read when the coroutine starts; if the timer has already
                // cleared it, nothing is sent.
                val question = currentQuestion ?: return@launch
                trackFunnel(PrinoVexFunnelAttributes(
                        cid = entityId ?: "NA",
                        qid = question.id ?: "NA",
                        questionType = question.type ?: "NA",
                        stage = "poll_submit_api_called"
                ))
                submittedAnswer = SubmittedAnswer(text, answeredAt, mamacqAnswer)
                val sent = repository.submitAnswer(question, submittedAnswer, parentId, parentType, lessonId, entityId)
                // Loading and success are posted whenever the call returns, whatever its result.
                submitLoading.postValue(Event(true))
                submitSuccess.postValue(Event(true))
                // prinoVex answers never set answerSubmitted, so yes/no choices stay selectable
                // after sending.
                if (sent == true && !question.type.equals("prinoVex", ignoreCase = true)) {
                    answerSubmitted = true
                    alertMessage.value = Event(R.string.answer_submitted)
                }

                if (sent == true) {
                    trackFunnel(PrinoVexFunnelAttributes(
                            cid = entityId ?: "NA",
                            qid = question.id ?: "NA",
                            questionType = question.type ?: "NA",
                            stage = "poll_submit_api_success"
                    ))
                }
            }
        } catch (e: Exception) {
            trackFunnel(PrinoVexFunnelAttributes(
                    cid = entityId ?: "NA",
                    qid = currentQuestion?.id ?: "NA",
                    questionType = currentQuestion?.type ?: "NA",
                    stage = "poll_submit_api_error",
                    submitFailed = e.message ?: "NA"
            ))
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Sends the prompts of all checked options of the current question; with none checked nothing
     * is sent.
     */
    fun submitMamcqAnswer(answeredAt: Int) {
        val activeArr = arrayListOf<String>()
        currentQuestion?.en?.options?.forEach {
            if (it.isChecked) {
                it.prompt?.let { it1 -> activeArr.add(it1) }
            }
        }
        if (activeArr.isNotEmpty()) {
            submitAnswer(answeredAt, mamacqAnswer = activeArr.toList())
        }
    }

    /**
     * Sends the first checked prompt; selectSingleOption normally leaves only one checked.
     */
    fun submitSingleAnswer(answeredAt: Int) {
        val activeArr = arrayListOf<String>()
        currentQuestion?.en?.options?.forEach {
            if (it.isChecked) {
                it.prompt?.let { it1 -> activeArr.add(it1) }
            }
        }
        if (activeArr.isNotEmpty()) {
            submitAnswer(answeredAt, activeArr[0])
        }
    }

    fun submitNumericalAnswer(answer: String, answeredAt: Int) {
        // Only an empty string is rejected; whitespace is sent as given.
        if (answer.isNotEmpty()) {
            submitAnswer(answeredAt, answer)
        } else {
            answerError.value = R.string.please_enter_answer
        }
    }

    fun loadQuestion(id: Long?) {
        // Goes through showQuestion, so the lock still applies.
        showQuestion(repository.getQuestion(id))
    }

    /**
     * Stops the running countdown without requesting a summary, and unlocks new questions.
     */
    fun cancelQuestionTimer() {
        questionTimer.clear()
        questionLocked = false
    }

    fun stopPolling() {
        repository.stopPolling()
    }

    fun fetchRenriTecQuestionsFromDb(entityId: String) {
        viewModelScope.launch(dbExceptionHandler) {
            repository.fetchRenriTecQuestionsFromDb(entityId)
        }
    }

    /**
     * Missed questions take the same path as live ones, go-live parking included.
     */
    fun requestMissedQuestion(missedQuestionRequest: MissedQuestionRequest) {
        repository.getMissedQuestion(
                missedQuestionRequest,
                object : ResponseCallback<Que> {
                    override fun onError(errorMsg: Any) {
                        super.onError(errorMsg)
                        handleFailure(entityId, errorMsg)
                    }

                    override fun onSuccess(data: Que) {
                        showQuestionWhenLive(data)
                    }
                },
                object : FunnelCallback<PrinoVexFunnelAttributes> {
                    override fun onFunnelEvent(data: PrinoVexFunnelAttributes) {
                        trackFunnel(data)
                    }
                }
        )
    }

    fun trackFunnel(attributes: PrinoVexFunnelAttributes) {
        // Recorded classes emit no funnel events.
        if (isLiveClass) {
            trackFunnelAttributes(attributes)
        }
    }

    fun getPollDuration(): Int = repository.getPollDuration()

    /**
     * Stores the entity, then starts live listeners or loads the recorded course module and
     * signals entityLoaded.
     */
    fun getEntity(
            entityId: String,
            liveClass: Boolean?
    ) {
        this.entityId = entityId

        // A null liveClass keeps the previous mode.
        liveClass?.let {
            this.isLiveClass = it
        }

        try {
            // Live mode registers listeners synchronously and reports loaded right away.
            if (isLiveClass) {
                loadPollData()
                entityLoaded.value = Event(true)
            } else {
                // Recorded failures inside the coroutine reach entityExceptionHandler; the catch
                // below sees only synchronous throws.
                viewModelScope.launch(entityExceptionHandler) {
                    setCourseModule(repository.getCourseModule(
                            entityId,
                            parentId = parentId,
                            parentType = parentType,
                            lessonId = lessonId
                    ))
                    entityLoaded.value = Event(true)
                }
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            failureAttributes.value = Event(buildFailureAttributes(entityId, e.message, "prinovex ques api error", "", "", isLiveClass))
            errorEvent.value = Event(e)
        }
    }

    /**
     * Queues a one-time sync of submitted answers for the current entity, run once a network
     * connection is available; without an entity it does nothing.
     */
    fun scheduleSyncWork() {
        val moduleId = entityId
        if (moduleId != null) {
            val inputData = Data.Builder()
                    .putString("moduleId", moduleId)
                    .putString("lessonId", lessonId)
                    .putString("parentId", parentId)
                    .putString("parentType", parentType)
                    .build()
            val workerType = WorkerConstants.WorkerType.SYNC_LIVE_POLL
            val constraints = Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()
            val work = OneTimeWorkRequest.Builder(SyncRenriTecSubmittedAnswersWorker::class.java)
                    .setInputData(inputData)
                    .setConstraints(constraints)
                    .addTag(workerType.tag)
                    .build()

            // Enqueued under workerType.name with ExistingWorkPolicy.REPLACE, tagged with the
            // worker type's tag.
            LivePollingWorkScheduler.enqueueWork(
                    work,
                    context,
                    workerType.name,
                    true,
                    ExistingWorkPolicy.REPLACE
            )
        }
    }

    /**
     * While locked, showQuestion drops incoming questions; cancelQuestionTimer also unlocks.
     */
    fun setQuestionLocked(locked: Boolean) {
        questionLocked = locked
    }

    /**
     * Affects only questions that arrive after the call; a question already pending stays pending.
     */
    fun setUserInGoLivePhase(inGoLivePhase: Boolean) {
        userInGoLivePhase = inGoLivePhase
    }

    fun trackPollRendered(que: Que?) {
        viewModelScope.launch {
            trackFunnel(PrinoVexFunnelAttributes(
                    cid = entityId ?: "NA",
                    qid = que?.id ?: "NA",
                    questionType = que?.type ?: "NA",
                    stage = "poll_ui_rendered"
            ))
        }
    }

    /**
     * Replaces the matching option in a copy and writes the copy back to currentQuestion, where
     * submitMamcqAnswer reads checked prompts.
     */
    fun selectMamcqOption(clickedAnswer: Option) {
        if (!answerSubmitted) {
            val options = currentQuestion?.en?.options?.toMutableList()
            options?.apply {
                for (i in indices) {
                    // Options match by prompt; the clicked option's own flags decide the new state
                    // unless the stored one is already checked.
                    if (get(i).prompt == clickedAnswer.prompt) {
                        // Clicking a checked option unchecks it
                        if (get(i).isChecked) {
                            set(i, clickedAnswer.copy(isChecked = false))
                        } else {
                            set(i, clickedAnswer)
                        }
                    }
                }
            }

            // The selection goes out through mamcqResultState, which the summary path later
            // reuses.
            mamcqResultState?.postValue(Event(options?.let { LivePollQuestionResult(it) }))

            currentQuestion?.en?.options = options
        } else {
            alertMessage.value = Event(R.string.live_poll_already_submitted)
        }
    }

    /**
     * Single choice: the clicked option is stored as given, and every other option becomes
     * unchecked and disabled.
     */
    fun selectSingleOption(clickedAnswer: Option) {
        if (!answerSubmitted) {
            val options = currentQuestion?.en?.options?.toMutableList()
            options?.let {
                for (i in it.indices) {
                    if (it[i].prompt == clickedAnswer.prompt) {
                        it[i] = clickedAnswer
                    } else {
                        // Example: clicking prompt 2 of 1, 2 and 3 leaves 1 and 3 with isChecked
                        // false and isDisabled true.
                        it[i] = it[i].copy(isChecked = false, isDisabled = true)
                    }
                }
            }

            mcqResultState?.postValue(Event(options?.let { LivePollQuestionResult(it) }))

            // The write-back is what submitSingleAnswer and the mcq summary read.
            currentQuestion?.en?.options = options
        } else {
            alertMessage.value = Event(R.string.live_poll_already_submitted)
        }
    }

    fun setCourseModule(courseModule: CourseModuleResponse?) {
        this.courseModule = courseModule
    }

    /**
     * Disposes every running timer and detaches the repository listeners, so no callback reaches a
     * cleared view model.
     */
    override fun onCleared() {
        super.onCleared()

        disposables.clear()

        qTypeTimer.clear()

        questionTimer.clear()

        repository.removeListeners()

        leaderboardTimer.clear()
    }

    /**
     * Read by the leaderboard listener to skip show instructions.
     */
    fun setMissedPoll(missed: Boolean) {
        missedPoll = missed
    }

    /**
     * Posts Loading, then Success with the data, or Error. On the main dispatcher, so .value is
     * allowed.
     */
    fun getMissedPollQuestion(missedQuestionRequest: MissedQuestionRequest) {
        viewModelScope.launch {
            missedQuestionResult.value = Event(RequestResult.Loading(""))
            try {
                val response = repository.fetchMissedPollQuestion(missedQuestionRequest)
                // An unsuccessful or empty response becomes a generic "API Error" throwable.
                if (response?.success == true && response.data != null) {
                    missedQuestionResult.value = Event(RequestResult.Success(response.data!!))
                } else {
                    missedQuestionResult.value = Event(RequestResult.Error(Throwable("API Error")))
                }
            } catch (e: Exception) {
                missedQuestionResult.value = Event(RequestResult.Error(e))
            }
        }
    }

    /**
     * pendingQuestion is kept after showing, so repeated calls show the same question again.
     */
    fun showPendingQuestion() {
        showQuestion(pendingQuestion)
    }

    /**
     * Uses .value, so it must be called on the main thread.
     */
    fun setOngoingQuestion(question: OngoingQuestion) {
        ongoingQuestion.value = Event(question)
    }

    /**
     * Reports that a question was rendered, but only when both the question and entity ids exist;
     * failures are only logged.
     */
    private fun pollDataUIRendered(que: Que?) {
        viewModelScope.launch {
            try {
                val questionId = que?.id
                if (questionId != null) {
                    val id = entityId
                    if (id != null) {
                        repository.sendPollDataRendered(
                            entityId = id,
                            questionId = questionId,
                            parentId = parentId,
                            parentType = parentType,
                            lessonId = lessonId
                        )
                    }
                }
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().log(e.message.toString())
            }
        }
    }
}

/**
 * Handles a coroutine failure in recorded mode: it records the exception, publishes failure
 * attributes and an errorEvent. Both use .value, so it must run on the main thread.
 */
class RecordedStateExceptionHandler(key: CoroutineExceptionHandler.Key, private val viewModel: RenriTecViewModel) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        println("Caught $exception")
        FirebaseCrashlytics.getInstance().recordException(exception)
        viewModel.failureAttributes.value = Event(viewModel.buildFailureAttributesFor(entityId = viewModel.entityId.orEmpty(), exception = exception.message, errorFunction =  "prinovex broke in recorded state", groupId = "", doubtText = "", isLiveClass = viewModel.isLiveClass))
        viewModel.errorEvent.value = Event(exception)
    }
}

/**
 * Same as the recorded-state handler, but labels the failure as a summary API exception.
 */
class SummaryApiExceptionHandler(key: CoroutineExceptionHandler.Key, private val viewModel: RenriTecViewModel) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        println("Caught $exception")
        FirebaseCrashlytics.getInstance().recordException(exception)
        viewModel.failureAttributes.value = Event(viewModel.buildFailureAttributesFor(entityId = viewModel.entityId.orEmpty(), exception = exception.message, errorFunction =  "prinovex summary api exception", groupId = "", doubtText = "", isLiveClass = viewModel.isLiveClass))
        viewModel.errorEvent.value = Event(exception)
    }
}

/**
 * Only prints and records the exception; no UI state is touched.
 */
class CrashlyticsExceptionHandler(key: CoroutineExceptionHandler.Key) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        println("Caught $exception")
        FirebaseCrashlytics.getInstance().recordException(exception)
    }
}

/**
 * Only prints the exception.
 */
class LoggingExceptionHandler(key: CoroutineExceptionHandler.Key) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        println("Caught $exception")
    }
}

/**
 * Adapts receiver.logError to a (String, Any) function value.
 */
private class LogErrorFunction(private val receiver: RenriTecViewModel) : (String, Any) -> Unit {
    fun invokeLogError(tag: String, value: Any) { receiver.logError(tag, value) }
    override fun invoke(p1: String, p2: Any) { invokeLogError(p1, p2) }
}

/**
 * Wraps funnelEventCallback as a (PrinoVexFunnelAttributes) -> Unit.
 */
private class FunnelEventFunction(private val receiver: RenriTecViewModel) : (PrinoVexFunnelAttributes) -> Unit {
    fun trackFunnelEvent(attributes: PrinoVexFunnelAttributes) { receiver.funnelEventCallback(attributes) }
    override fun invoke(p1: PrinoVexFunnelAttributes) { trackFunnelEvent(p1)}
}

/**
 * Subclassing TypeToken captures the generic Map type so it is kept at runtime for
 * deserialization.
 */
class StringMapTypeToken : TypeToken<Map<String, String>>()

class LongMapTypeToken : TypeToken<Map<String, Long>>()

/**
 * Captures the same Map<String, String> type as StringMapTypeToken.
 */
class StringMapTypeTokenDup : TypeToken<Map<String, String>>()

/**
 * Adapts receiver.funnelEventCallback to a function value.
 */
private class LiveFunnelEventFunction(private val receiver: RenriTecViewModel) : (PrinoVexFunnelAttributes) -> Unit {
    fun trackFunnelEventCallback(attributes: PrinoVexFunnelAttributes) { receiver.funnelEventCallback(attributes) }
    override fun invoke(p1: PrinoVexFunnelAttributes) { trackFunnelEventCallback(p1)}
}
