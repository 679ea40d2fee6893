/*
 * Drives the status row above one question: the index badge, the timer text, the mark values and
 * two icon holders whose clicks are sent as events through EventBusHelper. A caller picks a layout
 * with one of the bind methods (bindOptions, bindQuestionTitle, bindDailyQuiz or
 * bindAnsweredQuestion). Each one sets texts, visibility or icons, then attaches click listeners
 * that replace any listeners an earlier bind set. The timer methods schedule a java.util.Timer.
 * Once a second it posts a text update to the main thread and adds one to remainingSeconds, so the
 * stored value counts up, and formatTime renders it plus one as MM:SS. Several listeners share the
 * bookmarked flag: they flip it, post it, then redraw an icon from it.
 */
package app.asmtest

import android.content.Context
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import app.prefs.AppPrefs
import app.ui.util.ThemeUtils
import com.skydoves.balloon.Balloon
import com.dornerio.tbapp.base.EventBusHelper
import com.dornerio.tbapp.models.events.EventQuestionBookmarked
import com.dornerio.tbapp.models.misc.Questions.Question
import com.dornerio.tbapp.models.misc.Questions.QuestionState
import com.dornerio.tbapp.test.R
import com.skydoves.balloon.BalloonAnimation
import com.skydoves.balloon.showAlignBottom
import java.util.Timer
import java.util.TimerTask
import com.dornerio.tbapp.resource_module.R as ResourceR
import com.dornerio.tbapp.ui.R as UiR

/**
 * QuestionStatusView
 *
 * Renders question timer, marks and action icons (report/bookmark/review).
 * Responsible for starting/stopping timers and updating UI elements for
 * practice, saved, reported and other sources.
 */
class QuestionStatusView(
    view: View,
    private val context: Context,
    private val questionIndex: Int,
    private val questionPosition: Int,
    private var remainingSeconds: Long,
    private val positiveMark: Double,
    private val negativeMark: Double,
    private var bookmarked: Boolean
) {

    private val className: String = QuestionStatusView::class.java.name

    // Views
    private val indexLabel = view.findViewById<TextView>(R.id.question_label_index)
    private val timerView = view.findViewById<TextView>(R.id.timer_tv)
    private val positiveMarkView = view.findViewById<TextView>(UiR.id.positive_mark)
    private val negativeMarkView = view.findViewById<TextView>(UiR.id.negative_marks)

    // Tooltip for saved question prompt
    private var tooltip: Balloon? = null

    // Exposed views used by other components
    val reportIcon = view.findViewById<ImageView>(UiR.id.icon_holder_2)

    /**
     * icon_holder_1 shows the bookmark icon in most layouts, but attachReviewListeners makes its
     * click post a report event instead.
     */
    private val bookmarkIcon = view.findViewById<ImageView>(UiR.id.icon_holder_1)
    private val separator = view.findViewById<View>(UiR.id.separator)

    // Timer internals
    private var timer: Timer? = null
    /**
     * Period between ticks in milliseconds; each tick adds one to remainingSeconds through
     * setElapsed.
     */
    private val tickPeriod: Long = 1000L

    /**
     * Binds marks and attaches review/report listeners.
     */
    fun bindOptions() {
        bindMarks()
        attachReviewListeners()
    }

    /**
     * Starts the ticking timer, taking the given seconds first when they are not negative.
     */
    fun startCountdown(remainingSeconds: Long) {
        // Counting only begins once the first tick has been shown
        var applyTime = false
        // Any negative argument keeps the value already stored, so a count can resume where it
        // stopped.
        if (remainingSeconds > -1) {
            this.remainingSeconds = remainingSeconds
        }
        timerActive = true
        timer = Timer()
        timer?.schedule(object : TimerTask() {
            override fun run() {
                // TimerTask.run executes on the Timer's background thread, so the TextView update
                // is posted to the main looper. The increment below runs on the timer thread
                // without waiting for the posted block.
                Handler(context.mainLooper).post {
                    timerView.text = formatTime()
                    applyTime = true
                }
                // Ticks that run before the first posted update has set applyTime skip the
                // increment, so the first displayed value is not advanced ahead of the screen.
                if (applyTime) {
                    setElapsed(getElapsed() + 1)
                }
            }
        }, 0L, tickPeriod)
    }

    /**
     * Starts the ticking timer from a millisecond value, or from 0 if null.
     */
    fun startTimer(remainingMillis: Long?) {
        // Counting only begins once the first tick has been shown
        var applyTime = false
        // A null argument resets the count to 0, while a negative non-null one keeps the current
        // count. Integer division truncates: 2999 ms becomes 2 s, which formatTime shows as
        // "00:03".
        if (remainingMillis != null) {
            if (remainingMillis > -1L) {
                this.remainingSeconds = remainingMillis / 1_000L
            }
        } else {
            this.remainingSeconds = 0L
        }
        timerActive = true
        timer = Timer()
        // Unlike startCountdown, this path also makes the timer text visible.
        timerView.visibility = View.VISIBLE
        timer?.schedule(object : TimerTask() {
            override fun run() {
                Handler(context.mainLooper).post {
                    timerView.text = formatTime()
                    applyTime = true
                }
                if (applyTime) {
                    setElapsed(getElapsed() + 1)
                }
            }
        }, 0L, tickPeriod)
    }

    /**
     * Stops the timer.
     */
    fun stopTimer() {
        // The Timer is cancelled but the field is not cleared, so a later restartTimer still sees
        // it and builds a fresh Timer. While the field is null, timerActive is left unchanged.
        if (timer != null) {
            timer?.cancel()
            timerActive = false
        }
    }

    /**
     * Returns true if timer is running.
     */
    fun isTimerRunning(): Boolean {
        // This reflects only start and stop calls; restartTimer does not change it.
        return timerActive
    }

    /**
     * Restarts an existing timer; each tick shows the given seconds.
     */
    fun restartTimer(seconds: Long) {
        // When no Timer was ever created, timer stays null and the schedule call below does
        // nothing.
        if (timer != null) {
            timer?.cancel()
            timer = Timer()
        }
        timer?.schedule(object : TimerTask() {
            override fun run() {
                Handler(context.mainLooper).post {
                    // formatTime(seconds) stores seconds back into remainingSeconds before
                    // formatting, so the shown text comes from the argument and not from the
                    // running count. It also makes the view visible again if an answered-state
                    // bind hid it.
                    timerView.text = formatTime(seconds)
                    if (timerView.visibility == View.GONE) timerView.visibility = View.VISIBLE
                }
                setElapsed(getElapsed() + 1)
            }
        }, 0L, tickPeriod)
    }

    /**
     * Sets bookmark state directly.
     */
    fun setBookmarked(isBookmarked: Boolean) {
        // bookmarked is what the bookmark toggle listeners flip next, so an outside change here
        // decides the state the next click posts.
        bookmarked = isBookmarked
        if (isBookmarked) {
            bookmarkIcon.setImageResource(ResourceR.drawable.ic_test_question_bookmarked)
        } else {
            bookmarkIcon.setImageResource(ResourceR.drawable.ic_test_question_bookmark)
        }
    }

    /**
     * Updates bookmark icon.
     */
    fun updateBookmarkIcon(isBookmarked: Boolean) {
        bookmarked = isBookmarked
        if (isBookmarked) {
            bookmarkIcon.setImageResource(ResourceR.drawable.ic_test_question_bookmarked)
        } else {
            bookmarkIcon.setImageResource(ResourceR.drawable.ic_test_question_bookmark)
        }
    }

    /**
     * Updates index background according to question state.
     */
    fun updateIndexBackground(questionState: QuestionState) {
        // Any state other than WRONG, CORRECT or PARTIAL is drawn as SKIPPED. For example, UNSEEN,
        // OVERTIME and PERSONALITY_QUESTION all get the skipped circle and its text color.
        if (questionState != QuestionState.WRONG && questionState != QuestionState.CORRECT && questionState != QuestionState.PARTIAL) {
            indexLabel.setBackgroundResource(getCircleDrawable(QuestionState.SKIPPED))
            indexLabel.setTextColor(getTextColor(QuestionState.SKIPPED))
        } else {
            indexLabel.setBackgroundResource(getCircleDrawable(questionState))
            indexLabel.setTextColor(getTextColor(questionState))
        }
    }

    /**
     * Sets remaining time (absolute seconds) and updates timer text.
     */
    fun setRemainingTime(remainingSeconds: Long) {
        this.remainingSeconds = remainingSeconds
        timerView.text = formatTime()
    }

    /**
     * Sets remaining time in milliseconds.
     */
    fun setRemainingTimeMillis(remainingMillis: Long) {
        remainingSeconds = remainingMillis / 1_000L
        timerView.text = formatTime()
    }

    /**
     * Binds question title and initial state.
     */
    fun bindQuestionTitle(from: QuestionSource, questionState: QuestionState, questionTitle: String) {
        // source must be assigned before bindQuestionState, which dereferences it with !! and
        // throws if it is still null.
        this.source = from
        bindQuestionState(questionState, questionTitle)
        attachReportListeners()
    }

    /**
     * Binds the daily quiz layout.
     */
    fun bindDailyQuiz() {
        showDailyQuizState()
        attachPracticeListeners()
    }

    fun bindAnsweredQuestion(question: Question, questionState: QuestionState) {
        // This hides the timer, the mark views and the separator, and can show the saved-question
        // tooltip before the listeners are attached.
        bindAnsweredState(questionState)
        attachQuestionListeners(question)
    }

    /**
     * Toggles the bookmark flag.
     */
    private fun toggleBookmark() {
        bookmarked = !bookmarked
    }

    private fun attachQuestionListeners(question: Question) {
        bookmarkIcon.setOnClickListener {
            // The flag is toggled before posting, so the event carries the new state. For example,
            // with questionIndex 3 and bookmarked false, the event holds index 2 and true.
            toggleBookmark()
            EventBusHelper.post(
                "bookmark_question_event",
                EventQuestionBookmarked(questionIndex - 1, bookmarked, question)
            )
            updateBookmarkIcon(bookmarked)
        }
        reportIcon.setOnClickListener {
            postReport()
        }
    }

    private fun attachPracticeListeners() {
        bookmarkIcon.setOnClickListener {
            // No local toggle or icon change happens here; only the zero-based index is posted.
            EventBusHelper.post("bookmark_question_event", questionIndex - 1)
        }
        reportIcon.setOnClickListener {
            postReport()
        }
    }

    private fun attachReportListeners() {
        bookmarkIcon.setOnClickListener {
            toggleBookmark()
            EventBusHelper.post(
                "bookmark_question_event",
                EventQuestionBookmarked(questionIndex - 1, bookmarked)
            )
            updateBookmarkIcon(bookmarked)
        }
        reportIcon.setOnClickListener {
            postReport()
        }
    }

    // Here the second icon holder acts as the mark-for-review toggle
    private fun attachReviewListeners() {
        reportIcon.setOnClickListener {
            // This flips the same bookmarked flag that the bookmark listeners use, and the event
            // is indexed by questionPosition rather than questionIndex.
            toggleBookmark()
            EventBusHelper.post(
                "bookmark_question_event",
                MarkForReviewEvent(questionPosition - 1, bookmarked)
            )
            setReviewIcon(reportIcon)
        }
        bookmarkIcon.setOnClickListener {
            EventBusHelper.post("report_question_event", questionPosition - 1)
        }
    }

    private fun postReport() {
        // Converts the 1-based questionIndex to a zero-based index for the event, e.g. 5 becomes
        // 4.
        EventBusHelper.post("report_question_event", questionIndex - 1)
    }

    private var source: QuestionSource? = null

    private fun bindQuestionState(questionState: QuestionState, questionTitle: String) {
        // PRACTICE and PRACTICE_REVISION share one layout. ANALYSIS_QUESTION and DAILY_QUIZ change
        // no views here and only get the index background below.
        when (source!!) {
            QuestionSource.PRACTICE, QuestionSource.PRACTICE_REVISION -> {
                showPracticeState()
            }
            QuestionSource.SAVED_QUESTION -> showSavedState(questionTitle)
            QuestionSource.REPORTED_QUESTION -> showReportedState(questionTitle)
            else -> {
                // no-op for other sources
            }
        }
        updateIndexBackground(questionState)
    }

    private fun bindAnsweredState(questionState: QuestionState) {
        // GONE, unlike INVISIBLE, removes these views from layout so the remaining icons take
        // their space.
        timerView.visibility = View.GONE
        positiveMarkView.visibility = View.GONE
        negativeMarkView.visibility = View.GONE
        separator.visibility = View.GONE
        updateBookmarkIcon(bookmarked)
        showSavedTooltip()
        reportIcon.setImageDrawable(
            context.resources.getDrawable(ResourceR.drawable.ic_test_question_report)
        )
        indexLabel.text = questionIndex.toString()
        indexLabel.setBackgroundResource(getCircleDrawable(questionState))
        indexLabel.setTextColor(getTextColor(questionState))
    }

    private fun showPracticeState() {
        indexLabel.text = questionIndex.toString()
        timerView.visibility = View.VISIBLE
        reportIcon.setImageResource(ResourceR.drawable.ic_test_question_report)
        separator.visibility = View.GONE
        if (bookmarked) {
            bookmarkIcon.setImageResource(ResourceR.drawable.ic_test_question_bookmarked)
        } else {
            bookmarkIcon.setImageResource(ResourceR.drawable.ic_test_question_bookmark)
        }
    }

    private fun showReportedState(questionTitle: String) {
        indexLabel.text = questionIndex.toString()
        timerView.visibility = View.VISIBLE
        // In this layout the timer TextView shows the question title instead of a time.
        timerView.text = questionTitle
        positiveMarkView.visibility = View.GONE
        separator.visibility = View.GONE
        reportIcon.setImageResource(ResourceR.drawable.ic_test_question_report)
        if (bookmarked) {
            bookmarkIcon.setImageResource(ResourceR.drawable.ic_test_question_bookmarked)
        } else {
            bookmarkIcon.setImageResource(ResourceR.drawable.ic_test_question_bookmark)
        }
    }

    private fun showSavedState(questionTitle: String) {
        indexLabel.text = questionIndex.toString()
        timerView.visibility = View.VISIBLE
        // Unlike showReportedState, this leaves the bookmark icon image as it was.
        timerView.text = questionTitle
        positiveMarkView.visibility = View.GONE
        separator.visibility = View.GONE
        reportIcon.setImageResource(ResourceR.drawable.ic_test_question_report)
    }

    private fun showSavedTooltip() {
        // The tooltip is built only when the returned count is 1 or 3; every other call just
        // advances the count.
        val shownTimes = AppPrefs.incrementQuizSolutionTooltip()
        if (shownTimes == 1 || shownTimes == 3) {
            val builder = Balloon.Builder(context).apply {
                setLayout(R.layout.tooltip_quiz_saved_tooltip)
                setPadding(6)
                setArrowColorResource(R.color.blue60)
                setArrowPosition(0.735f)
                setBalloonAnimation(BalloonAnimation.FADE)
                setLifecycleOwner(lifecycleOwner)
                setBackgroundColorResource(R.color.blue60)
            }
            tooltip = builder.build()
            if (tooltip != null) {
                // showAlignBottom anchors the balloon below the bookmark icon.
                bookmarkIcon?.let {
                    it.showAlignBottom(tooltip!!)
                }
            }
            // The button lookup is nullable at each step, so a layout without gotItBtn2 just
            // leaves no dismiss listener.
            tooltip?.getContentView()?.findViewById<CardView?>(R.id.gotItBtn2)?.setOnClickListener { v ->
                dismissTooltip(v)
            }
        }
    }

    private fun dismissTooltip(view: View?) {
        // This is only wired up from showSavedTooltip after tooltip has been assigned, which the
        // !! relies on. The view argument is ignored.
        tooltip!!.dismiss()
    }

    private fun showDailyQuizState() {
        indexLabel.visibility = View.VISIBLE
        indexLabel.text = questionIndex.toString()
        // Daily quiz has no bookmark icon, so only the report holder stays clickable on screen.
        bookmarkIcon.visibility = View.GONE
        reportIcon.setImageDrawable(
            context.resources.getDrawable(ResourceR.drawable.ic_test_question_report)
        )
        reportIcon.visibility = View.VISIBLE
        separator.visibility = View.GONE
    }

    private fun setReviewIcon(target: ImageView) {
        // Chooses the filled "marked" drawable when bookmarked is true, otherwise the outline one.
        // It is called after each review toggle and from bindMarks.
        if (bookmarked) {
            target.setImageDrawable(
                context.resources.getDrawable(ResourceR.drawable.ic_test_question_marked_for_review)
            )
        } else {
            target.setImageDrawable(
                context.resources.getDrawable(ResourceR.drawable.ic_test_question_mark_for_review)
            )
        }
    }

    private fun bindMarks() {
        indexLabel.text = questionIndex.toString()
        // Double formatting shows the decimal part, e.g. positiveMark 4.0 gives "+4.0" and
        // negativeMark 1.0 gives "-1.0".
        positiveMarkView.text = "+$positiveMark"
        negativeMarkView.text = "-$negativeMark"
        setReviewIcon(reportIcon)
    }

    private var timerActive: Boolean = false

    fun setElapsed(elapsedSeconds: Long) {
        // Stores directly into remainingSeconds. The tick tasks call this with getElapsed() + 1,
        // which makes the stored value count upward.
        this.remainingSeconds = elapsedSeconds
    }

    fun getElapsed(): Long {
        return remainingSeconds
    }

    /**
     * Formats the given remaining seconds (or internal state) into MM:SS string.
     */
    fun formatTime(remainingSeconds: Long = -1): String {
        var value = remainingSeconds
        // -1 is the default that means "use the stored value"; any other argument overwrites
        // remainingSeconds first.
        if (value != -1L) this.remainingSeconds = value
        // One is added before splitting. For example, a stored 59 becomes 60, giving minutes 1 and
        // seconds 0, so the text is "01:00". A stored 0 gives "00:01".
        val minutes = (this.remainingSeconds + 1) / 60
        val seconds = (this.remainingSeconds + 1) % 60
        val minutesStr = formatTwoDigits(minutes)
        val secondsStr = formatTwoDigits(seconds)
        return "$minutesStr:$secondsStr"
    }

    private fun formatTwoDigits(value: Long): String {
        // Only values below 10 get padded, so 125 minutes prints as "125" and the text grows past
        // two digits.
        return if (value < 10) "0$value" else value.toString()
    }

    /**
     * Resolves drawable resource for question state.
     */
    private fun getCircleDrawable(state: QuestionState): Int {
        return when (state) {
            QuestionState.PERSONALITY_QUESTION -> ResourceR.drawable.circle_personality_question_drawable
            // UNSEEN and SKIPPED resolve through theme attributes and follow the active theme. The
            // other states use fixed drawables, and OVERTIME shares the wrong-answer circle.
            QuestionState.UNSEEN -> ThemeUtils.themeAttr(indexLabel.context, ResourceR.attr.circle_unseen_drawable)
            QuestionState.SKIPPED -> ThemeUtils.themeAttr(indexLabel.context, ResourceR.attr.circle_skip_drawable)
            QuestionState.CORRECT -> ResourceR.drawable.circle_correct_drawable
            QuestionState.WRONG -> ResourceR.drawable.circle_wrong_drawable
            QuestionState.PARTIAL -> ResourceR.drawable.circle_partial_drawable
            QuestionState.OVERTIME -> ResourceR.drawable.circle_wrong_drawable
        }
    }

    /**
     * Resolves text color for the given question state.
     */
    private fun getTextColor(state: QuestionState): Int {
        return when (state) {
            QuestionState.PERSONALITY_QUESTION,
            QuestionState.SKIPPED,
            QuestionState.CORRECT,
            QuestionState.WRONG,
            QuestionState.PARTIAL,
            QuestionState.OVERTIME -> -1 // white
            // Only UNSEEN uses a resource color. All other states return the same constant.
            QuestionState.UNSEEN -> context.resources.getColor(ResourceR.color.text_color_light_page_medium_color_body)
        }
    }
}
