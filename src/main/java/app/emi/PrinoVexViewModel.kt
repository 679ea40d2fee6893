/*
 * Holds observable state for a poll (timers, counts, visibility, submission, result and navigation
 * signals) and for a chat panel beside a video, so that one screen can write a value and others
 * can observe it. Most values are LiveData fields written through a setter and read through a
 * matching getter. Most of those getters return the MutableLiveData itself, so a holder can also
 * write to it directly. Several signals are wrapped in Event2, while close and refresh are plain
 * Boolean LiveData. A few values are plain fields that no one can observe. Every setter uses
 * setValue and so must run on the main thread, except postPollState.
 */
package app.emi

import android.graphics.Bitmap

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import app.events.Event2

import com.dornerio.tbapp.analytics.analytics_events.attributes.PrinoVexFunnelAttributes
import com.dornerio.tbapp.models.course.CourseModuleDetailsData
import com.dornerio.tbapp.models.courseVideo.NextActivityDialogParams
import com.dornerio.tbapp.models.liveClassPolling.MissedQuestionRequest
import com.dornerio.tbapp.models.liveClassPolling.OngoingQuestion

import app.ui.ext.SingleLiveEvent

/**
 * Fields are created in declaration order. Except for goalTitle and ongoingQuestion, each LiveData
 * starts with no value, so an observer that attaches before the matching setter runs receives
 * nothing.
 */
class PrinoVexViewModel : ViewModel() {

    /**
     * Read through prinoVex and written by setPrinoVex. It is null until set, and it is not
     * LiveData, so changing it notifies no one.
     */
    private var liveFlag: Boolean? = null
    /**
     * Null until setSubmitted runs. isSubmitted returns it unchanged, so callers must handle null
     * separately from false.
     */
    private var submitted: Boolean? = null
    /**
     * Read by courseModuleValue and by requestMissedQuestions. Until setCourseModule runs it is
     * null, and the missed-question request then falls back to an empty course id.
     */
    private var courseModule: CourseModuleDetailsData? = null
    private val elapsedTime: MutableLiveData<Long> = MutableLiveData()
    private val activeTime: MutableLiveData<Long?> = MutableLiveData()
    private val pollDuration: SingleLiveEvent<Long> = SingleLiveEvent()
    private val pollStartTime: MutableLiveData<Long?> = MutableLiveData()
    /**
     * Internal rather than private, so code in the same module can write it directly as well as
     * through setOptionCount or optionCountValue.
     */
    internal val optionCount: MutableLiveData<Int?> = MutableLiveData()
    private val pollActive: MutableLiveData<Boolean> = MutableLiveData()
    private val pollCount: MutableLiveData<Int?> = MutableLiveData()
    /**
     * Public with no getter wrapper: markPollStarted sets it to true, and outside code reads or
     * writes it directly.
     */
    val pollStarted: MutableLiveData<Boolean?> = MutableLiveData()
    private val pollMarkedEnded: MutableLiveData<Boolean?> = MutableLiveData()
    /**
     * Public like pollStarted. setAnswerVisible writes it, and outside code can also write it
     * directly.
     */
    val answerVisible: MutableLiveData<Boolean?> = MutableLiveData()
    private val showTimer: MutableLiveData<Boolean?> = MutableLiveData()
    private val title: MutableLiveData<String?> = MutableLiveData()
    private val questionImage: MutableLiveData<Bitmap?> = MutableLiveData()
    private val isSubmitting: MutableLiveData<Boolean?> = MutableLiveData()
    /**
     * Must stay declared above the init block. Kotlin runs initializers and init blocks in source
     * order, so init would find this field still null if it came later.
     */
    private val ongoingQuestion: MutableLiveData<Event2<OngoingQuestion?>?> = MutableLiveData()

    init {
        // Seeds the field with OngoingQuestion(false), so the first observer receives a value
        // before setOngoingQuestion is ever called.
        ongoingQuestion.value = Event2(OngoingQuestion(false))
    }

    private val noAnswerEvent: MutableLiveData<Boolean?> = MutableLiveData()
    private val answeredEvent: MutableLiveData<Boolean?> = MutableLiveData()
    private val isPollVisible: MutableLiveData<Boolean?> = MutableLiveData()
    private val isResultVisible: MutableLiveData<Boolean?> = MutableLiveData()
    /**
     * A plain String that starts empty. Outside code reads and writes it directly, and changing it
     * notifies no one.
     */
    var currentStatus: String = ""
    private val missedQuestionRequest: MutableLiveData<Event2<MissedQuestionRequest?>?> =
        MutableLiveData()
    private val funnelAttributes: MutableLiveData<Event2<PrinoVexFunnelAttributes?>?> =
        MutableLiveData()
    /**
     * The only poll field given a starting value (an empty title). goalTitleValue exposes it as
     * read-only LiveData, so setGoalTitle is the only write path shown.
     */
    private var goalTitle: MutableLiveData<String> = MutableLiveData("")
    private val liveStatus: MutableLiveData<Event2<Boolean?>?> = MutableLiveData()
    private var startPollDialog: MutableLiveData<Event2<Boolean?>?> = MutableLiveData()

    private val closeEvent: MutableLiveData<Boolean?> = MutableLiveData()
    private val restartEvent: MutableLiveData<Event2<Boolean?>?> = MutableLiveData()
    private val autoHide: MutableLiveData<Boolean?> = MutableLiveData()
    private val resultEvent: MutableLiveData<Event2<Boolean?>?> = MutableLiveData()
    private val refreshEvent: MutableLiveData<Boolean?> = MutableLiveData()
    private val submitResult: MutableLiveData<Event2<Boolean?>?> = MutableLiveData()
    private val retryEvent: MutableLiveData<Event2<Boolean?>?> = MutableLiveData()
    private val skipEvent: MutableLiveData<Event2<Boolean?>?> = MutableLiveData()
    private val isCountdownOver: MutableLiveData<Boolean?> = MutableLiveData()
    private val nextActivityParams: MutableLiveData<NextActivityDialogParams?> = MutableLiveData()
    private val showNextEvent: MutableLiveData<Event2<Boolean?>?> = MutableLiveData()
    private val timeoutEvent: MutableLiveData<Event2<Long?>?> = MutableLiveData()
    private val isLoading: MutableLiveData<Boolean?> = MutableLiveData()

    val submitResultValue: MutableLiveData<Event2<Boolean?>?>
        get() = submitResult

    val retryEventValue: MutableLiveData<Event2<Boolean?>?>
        get() = retryEvent

    val countdownOver: MutableLiveData<Boolean?>
        get() = isCountdownOver

    val courseModuleValue: CourseModuleDetailsData?
        get() = courseModule

    fun setOngoingQuestion(que: OngoingQuestion) {
        ongoingQuestion.value = Event2(que)
    }

    val missedQuestionRequestValue: MutableLiveData<Event2<MissedQuestionRequest?>?>
        get() = missedQuestionRequest

    fun markPollEnded() {
        pollMarkedEnded.value = true
    }

    val resultVisible: MutableLiveData<Boolean?>
        get() = isResultVisible

    fun setTimeoutEvent(long: Long) {
        timeoutEvent.value = Event2(long)
    }

    val isSubmitted: Boolean?
        get() = submitted

    fun setNextActivityParams(nextActivityDialogParams: NextActivityDialogParams) {
        nextActivityParams.value = nextActivityDialogParams
    }

    fun setRetryEvent(boolean: Boolean?) {
        // A null argument is dropped. retryEvent keeps its last value and observers are not
        // notified.
        boolean?.let { retryEvent.value = Event2(it) }
    }

    val isLoadingValue: MutableLiveData<Boolean?>
        get() = isLoading

    // The class leaderboard sets this through the method form.
    fun isLoading(): MutableLiveData<Boolean?> = isLoading

    fun setSubmitResult(boolean: Boolean?) {
        // Same null handling as setRetryEvent: a null argument leaves submitResult and its
        // observers untouched.
        boolean?.let { submitResult.value = Event2(it) }
    }

    val prinoVex: Boolean?
        get() = liveFlag

    fun setResultEvent(boolean: Boolean) {
        resultEvent.value = Event2(boolean)
    }

    val goalTitleValue: LiveData<String>
        get() = goalTitle

    val noAnswerEventValue: MutableLiveData<Boolean?>
        get() = noAnswerEvent

    val autoHideValue: MutableLiveData<Boolean?>
        get() = autoHide

    val startPollDialogValue: MutableLiveData<Event2<Boolean?>?>
        get() = startPollDialog

    val optionCountValue: MutableLiveData<Int?>
        get() = optionCount

    val pollDurationValue: SingleLiveEvent<Long>
        get() = pollDuration

    val elapsedTimeValue: MutableLiveData<Long>
        get() = elapsedTime

    val funnelAttributesValue: MutableLiveData<Event2<PrinoVexFunnelAttributes?>?>
        get() = funnelAttributes

    val pollVisible: MutableLiveData<Boolean?>
        get() = isPollVisible

    val liveStatusValue: MutableLiveData<Event2<Boolean?>?>
        get() = liveStatus

    val pollCountValue: MutableLiveData<Int?>
        get() = pollCount

    val showTimerValue: MutableLiveData<Boolean?>
        get() = showTimer

    val questionImageValue: MutableLiveData<Bitmap?>
        get() = questionImage

    val showNextEventValue: MutableLiveData<Event2<Boolean?>?>
        get() = showNextEvent

    val activeTimeValue: MutableLiveData<Long?>
        get() = activeTime

    val answeredEventValue: MutableLiveData<Boolean?>
        get() = answeredEvent

    val ongoingQuestionValue: MutableLiveData<Event2<OngoingQuestion?>?>
        get() = ongoingQuestion

    val pollEnded: MutableLiveData<Boolean?>
        get() = pollMarkedEnded

    val refreshEventValue: MutableLiveData<Boolean?>
        get() = refreshEvent

    val nextActivityParamsValue: MutableLiveData<NextActivityDialogParams?>
        get() = nextActivityParams

    val titleValue: MutableLiveData<String?>
        get() = title

    val timeoutEventValue: MutableLiveData<Event2<Long?>?>
        get() = timeoutEvent

    val resultEventValue: MutableLiveData<Event2<Boolean?>?>
        get() = resultEvent

    val pollStartTimeValue: MutableLiveData<Long?>
        get() = pollStartTime

    val closeEventValue: MutableLiveData<Boolean?>
        get() = closeEvent

    val skipEventValue: MutableLiveData<Event2<Boolean?>?>
        get() = skipEvent

    fun setAutoHide(boolean: Boolean) {
        autoHide.value = boolean
    }

    fun startPollDialog() {
        // Each call wraps a new Event2(true). Observers therefore hear every request, even when
        // the previous value was also true.
        startPollDialog.value = Event2(true)
    }

    fun setSubmitting(boolean: Boolean) {
        isSubmitting.value = boolean
    }

    val submitting: MutableLiveData<Boolean?>
        get() = isSubmitting

    fun setFunnelAttributes(attributes: PrinoVexFunnelAttributes) {
        funnelAttributes.value = Event2(attributes)
    }

    fun setOptionCount(int: Int) {
        optionCount.value = int
    }

    fun setLiveStatus(boolean: Boolean) {
        liveStatus.value = Event2(boolean)
    }

    fun setPollCount(int: Int) {
        pollCount.value = int
    }

    fun showNextEvent() {
        showNextEvent.value = Event2(true)
    }

    fun triggerCloseEvent() {
        // LiveData notifies active observers on every set, even when the value is equal. The value
        // stays true afterwards, so an observer that attaches later also receives true.
        closeEvent.value = true
    }

    fun setActiveTime(long: Long?) {
        activeTime.value = long
    }

    fun markPollStarted() {
        pollStarted.value = true
    }

    fun setQuestionImage(bitmap: Bitmap?) {
        questionImage.value = bitmap
    }

    fun setAnswerVisible(boolean: Boolean) {
        answerVisible.value = boolean
    }

    fun triggerRestartEvent(boolean: Boolean) {
        restartEvent.value = Event2(boolean)
    }

    val restartEventValue: MutableLiveData<Event2<Boolean?>?>
        get() = restartEvent

    fun setGoalTitle(title: String) {
        goalTitle.value = title
    }

    fun setTitle(title: String) {
        this.title.value = title
    }

    fun setPollStartTime(long: Long) {
        pollStartTime.value = long
    }

    fun postPollState(boolean: Boolean) {
        // Only one of the two fields changes per call: true goes to answeredEvent and false to
        // noAnswerEvent. Each field therefore only ever receives one of the two values.
        if (boolean) {
            // postValue may be called from any thread. The value reaches observers later on the
            // main thread, and if it is posted twice before delivery, only the latest post is
            // dispatched.
            answeredEvent.postValue(boolean)
        } else {
            noAnswerEvent.postValue(boolean)
        }
    }

    fun requestMissedQuestions(pollingMethod: String) {
        missedQuestionRequest.value = Event2(
            MissedQuestionRequest(
                courseId = courseModule?.entity?.id ?: "",
                pollingMethod = pollingMethod
            )
        )
    }

    fun setSkipEvent(boolean: Boolean) {
        skipEvent.value = Event2(boolean)
    }


    fun setCourseModule(t: CourseModuleDetailsData?) {
        // A plain assignment with no notification. Anything that already read courseModuleValue
        // keeps the old object.
        courseModule = t
    }

    fun setPrinoVex(boolean: Boolean) {
        liveFlag = boolean
    }

    fun setSubmitted(boolean: Boolean) {
        submitted = boolean
    }

    fun setPollDuration(long: Long) {
        // Writes into the SingleLiveEvent rather than a plain MutableLiveData. Observers receive
        // the value through pollDurationValue.
        pollDuration.value = long
    }

    fun setElapsedTime(long: Long?) {
        elapsedTime.value = long
    }

    fun triggerRefreshEvent() {
        // Sets true on every call, like triggerCloseEvent. Nothing shown resets it to false.
        refreshEvent.value = true
    }



    // The live chat beside the video (LiveChatFragment): what the video screen tells it, and what it
    // tells the video screen.
    private val showChat = MutableLiveData<Boolean>()
    private val keyboardHeight = MutableLiveData<Int>()
    private val showOverlay = MutableLiveData<Boolean>()
    private val doubtScreenshot = MutableLiveData<Bitmap>()
    private val scrollToBottomEvent = MutableLiveData<Event2<Boolean>>()
    private val currentLiveTime = MutableLiveData<Long>()
    private val joinChatVisible = MutableLiveData<Boolean>()
    private val seekTime = MutableLiveData<Event2<Long>>()
    private val userBlocked = MutableLiveData<Boolean>()
    private val chatEnabled = MutableLiveData<Boolean>()
    private val chatClosed = MutableLiveData<Boolean>()

    /** Whether the chat panel is shown (the video screen sets it). */
    fun getShowChat(): MutableLiveData<Boolean>? = showChat

    /** The keyboard's height over the chat (0 when hidden). */
    fun getKeyboardHeight(): MutableLiveData<Int>? = keyboardHeight

    /** Whether the chat is dimmed under an overlay. */
    fun getShowOverlay(): MutableLiveData<Boolean>? = showOverlay

    /** A screenshot of the video taken for a doubt. */
    fun getDoubtScreenshot(): MutableLiveData<Bitmap>? = doubtScreenshot

    /**
     * No setter exists for this event. Callers write an Event2 through the returned object.
     */
    fun getScrollToBottomEvent(): MutableLiveData<Event2<Boolean>> = scrollToBottomEvent

    /** The live class's current time, stamped on each chat message. */
    fun getCurrentLiveTime(): MutableLiveData<Long>? = currentLiveTime

    /** Whether the join chat button is shown. */
    fun getJoinChatVisible(): MutableLiveData<Boolean> = joinChatVisible

    /** A request for the player to seek to this time (ms). */
    fun getSeekTime(): MutableLiveData<Event2<Long>> = seekTime

    /** Whether the user is blocked from the chat. */
    fun getUserBlocked(): MutableLiveData<Boolean> = userBlocked

    /** Whether the chat is enabled. */
    fun getChatEnabled(): MutableLiveData<Boolean> = chatEnabled

    /** Whether the chat is closed. */
    fun getChatClosed(): MutableLiveData<Boolean> = chatClosed

    fun setJoinChatVisible(visible: Boolean) {
        joinChatVisible.value = visible
    }

    /** Asks the player (the video screen) to seek to this time (ms). */
    fun seekTo(time: Long) {
        // A fresh Event2 on every call, so asking twice for the same time still reaches observers.
        seekTime.value = Event2(time)
    }

    fun setUserBlocked(blocked: Boolean) {
        userBlocked.value = blocked
    }

    fun setChatEnabled(enabled: Boolean) {
        chatEnabled.value = enabled
    }

    fun setChatClosed(closed: Boolean) {
        chatClosed.value = closed
    }
}
