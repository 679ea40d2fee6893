package app.lessons

import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.text.format.DateFormat
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import binding.HomeScreenBinding
import com.airbnb.lottie.LottieAnimationView
import com.dornerio.tbapp.analytics.analytics_events.attributes.SelectLessonStartedResumedEventAttributes
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.libs.DateUtils3
import com.dornerio.tbapp.models.course.lesson.LessonLiveStatus
import com.dornerio.tbapp.models.course.lesson.LessonResponse
import com.dornerio.tbapp.models.stateHandling.course.response.Target
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.ui.R
import com.dornerio.tbapp.resource_module.R as ResourceR
import app.ui.util.ImageUtils
import app.ui.util.setThrottledClickListener

class LessonFragment : BaseFragment() {

    lateinit var binding: HomeScreenBinding
    lateinit var courseId2: String

    private var hasSectionData = false
    private var courseName: String? = null

    private var lessonName2: String? = null
    private var goalId: String? = null
    private var goalTitle: String? = null

    private var isLive = false
    private var isMasterclass = false

    private var chapterId: String? = null

    private var targets: List<Target>? = null
    private var chapterTitle: String? = null

    private var autoStartTimer: CountDownTimer? = null
    private var groupTagId: String? = null
    private var groupTag: String? = null
    private var classId: String? = ""
    private var displayItems: List<Any>? = null
    private var seriesId: String? = null
    private var canShare = false
    private var isDarkTheme: Boolean = false
    private var downloadStateCode: Int? = null
    private var isBackPressEnabled = false
    private var isDone = false
    private var lessonFlag: Boolean? = null

    companion object {
        /**
         * Passing the bundle as arguments lets the framework restore it when it recreates the
         * fragment.
         */
        fun newInstance(bundle: Bundle): LessonFragment {
            val fragment = LessonFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    private fun updateLiveStatus(liveStatus: LessonLiveStatus?) {
        if (liveStatus != null) {
            // Metadata means the lesson has finished. The live lock overlay is removed, the live
            // indicators are hidden, and the completed-entities text replaces the status.
            if (liveStatus.shouldShowMetaData) {
                isDone = true
                view?.findViewById<TextView>(R.id.student_enrolled_tv)?.visibility = View.VISIBLE
                view?.findViewById<TextView>(R.id.student_enrolled_tv)?.text =
                    liveStatus.completedEntitiesMetaData
                binding.headerMasterclass.tvStatus.text = liveStatus.completedEntitiesMetaData
                showLiveLockOverlay(false)
                view?.findViewById<ImageView>(R.id.streaming_iv)?.visibility = View.GONE
                view?.findViewById<TextView>(R.id.lesson_live_status)?.visibility =
                    View.INVISIBLE
                view?.findViewById<ConstraintLayout>(R.id.rounded_corner_rectangle_cl)
                    ?.setBackgroundResource(ResourceR.drawable.bg_two_corner_rounded_rectangle)
            } else {
                // The reminder button is wired only for a masterclass that cannot be shared.
                if (isMasterclass && !canShare)    {
                    // The listener is set again on every status update, so only the latest one is
                    // in effect.
                    binding.remindBtn.setThrottledClickListener {
                        lessonsExploreSharedViewModel.setReminder(
                            getModuleId2(),
                            getCourseId(),
                            isBackPressEnabled,
                            getLessonId()
                        )

                        // setReminder gets the state from before this toggle, and the UI helpers
                        // below get the state after it, so the toggle must stay between them.
                        isBackPressEnabled = !isBackPressEnabled
                        onMasterclassChanged(isBackPressEnabled)
                        handleEnrollFlag(isBackPressEnabled)
                    }

                    // Makes the reminder button match the current isBackPressEnabled even when it
                    // has not been clicked.
                    setReminderButton(isBackPressEnabled)
                }

                isDone = false
                if (liveStatus.isLiveIn1Hr) {
                    view?.findViewById<TextView>(R.id.lesson_was_live_tv)?.visibility = View.GONE
                    view?.findViewById<TextView>(R.id.lesson_was_live_date_tv)?.visibility =
                        View.GONE

                    showLiveLockOverlay(isMasterclass)
                    val timeRemaining = liveStatus.time
                    // time must be non-null whenever isLiveIn1Hr is true; a null value throws here
                    // before any timer starts.
                    val formattedTime = formatCountdown(timeRemaining!!, liveStatus.isNonLiveLessonNotAvailable)

                    view?.findViewById<TextView>(R.id.student_enrolled_tv)?.visibility = View.VISIBLE
                    view?.findViewById<TextView>(R.id.student_enrolled_tv)?.text =
                        formattedTime

                    binding.headerMasterclass.tvStatus.text = formattedTime

                    // Counts down from time in one-second steps. onFinish marks the lesson done
                    // and calls onCodingDone; both callbacks skip their work when context is null,
                    // so a detached fragment gets no UI updates.
                    autoStartTimer = object : CountDownTimer(timeRemaining, 1000) {
                        override fun onFinish() {
                            context?.let {
                                isDone = true
                                onCodingDone()
                            }
                        }

                        override fun onTick(millisUntilFinished: Long) {
                            // The timer has decreased by 1 second, update the UI here
                            context?.let {
                                val timeForEventTimerTimerShouldBeAbleToStart = formatCountdown(
                                    millisUntilFinished, liveStatus.isNonLiveLessonNotAvailable
                                )

                                view?.findViewById<TextView>(R.id.student_enrolled_tv)?.text = timeForEventTimerTimerShouldBeAbleToStart
                                binding.headerMasterclass.tvStatus.text = timeForEventTimerTimerShouldBeAbleToStart
                                if (isMasterclassFlag) {
                                    binding.headerMasterclass.dateTimeGroup.visibility = View.GONE
                                    binding.headerMasterclass.masterclassGroup.visibility = View.VISIBLE
                                }
                            }
                        }
                    }.start()

                    // The streaming icon is shown only when the lesson will be live; a lesson that
                    // is simply not available yet gets the plain availability text.
                    if (liveStatus.isNonLiveLessonNotAvailable) {
                        view?.findViewById<TextView>(R.id.lesson_live_status)?.text =
                            requireContext().getString(ResourceR.string.access_when_available)
                    } else {
                        view?.findViewById<ImageView>(R.id.streaming_iv)?.visibility = View.VISIBLE
                        view?.findViewById<TextView>(R.id.lesson_live_status)?.text =
                            requireContext().getString(ResourceR.string.access_when_live)
                    }
                    view?.findViewById<ConstraintLayout>(R.id.rounded_corner_rectangle_cl)
                        ?.setBackgroundResource(ResourceR.drawable.drawable_bg_two_corner_rounded_rectangle_blue)
                } else if (!liveStatus.isLiveIn1Hr) {
                    view?.findViewById<TextView>(R.id.lesson_was_live_tv)?.visibility = View.GONE
                    view?.findViewById<TextView>(R.id.lesson_was_live_date_tv)?.visibility =
                        View.GONE

                    showLiveLockOverlay(isMasterclass)
                    if (liveStatus.isNonLiveLessonNotAvailable) {
                        view?.findViewById<TextView>(R.id.lesson_live_status)?.text =
                            requireContext().getString(ResourceR.string.access_when_available)
                    } else {
                        view?.findViewById<TextView>(R.id.lesson_live_status)?.text =
                            requireContext().getString(ResourceR.string.access_when_live)
                        view?.findViewById<ImageView>(R.id.streaming_iv)?.visibility = View.VISIBLE
                    }
                    view?.findViewById<ConstraintLayout>(R.id.rounded_corner_rectangle_cl)
                        ?.setBackgroundResource(ResourceR.drawable.drawable_bg_two_corner_rounded_rectangle_blue)
                    view?.findViewById<TextView>(R.id.student_enrolled_tv)?.visibility = View.VISIBLE
                    view?.findViewById<TextView>(R.id.student_enrolled_tv)?.text =
                        liveStatus.status
                    binding.headerMasterclass.masterclassGroup.visibility = View.GONE
                    binding.headerMasterclass.dateTimeGroup.visibility = View.VISIBLE
                    view?.findViewById<LottieAnimationView>(R.id.lottie_live)?.visibility =
                        View.GONE
                    view?.findViewById<ImageView>(R.id.streaming_iv)?.visibility = View.VISIBLE
                    // Header shows a two-digit day with a short month name, and a 12-hour time
                    // with an AM/PM marker.
                    val lessonStartTime = DateUtils3.parseDate(liveStatus.lessonStartTime)
                    binding.headerMasterclass.tvDate.text =
                        DateFormat.format("dd MMM", lessonStartTime)
                    binding.headerMasterclass.tvTime.text =
                        DateFormat.format("hh:mm a", lessonStartTime)

                    binding.headerMasterclass.tvStatus.text = liveStatus.status
                    // A shareable masterclass shows the masterclass group instead of the date and
                    // time.
                    if (isMasterclass && canShare) {
                        binding.headerMasterclass.dateTimeGroup.visibility = View.GONE
                        binding.headerMasterclass.masterclassGroup.visibility = View.VISIBLE
                    }
                }
            }
        } else {
            // A null status is treated as done, with no live UI changes.
            isDone = true
        }
        // These run on every path, including a null status.
        scheduleScroll()
        hideLoading()
        onStartClicked()
    }

    private fun bindInstructor(response: LessonResponse) {
        // An empty or null value hides the view with INVISIBLE, so the header layout keeps its
        // space.
        if (!TextUtils.isEmpty(response.instructorImageUrl)) {
            ImageUtils.load(
                requireContext(), binding.headerMasterclass.ivTeacher, response.instructorImageUrl,
                ResourceR.color.transparent
            )
        } else {
            binding.headerMasterclass.ivTeacher.visibility = View.INVISIBLE
        }

        if (!TextUtils.isEmpty(response.instructorName)) {
            binding.headerMasterclass.tvTeacherName.text = response.instructorName
        } else {
            binding.headerMasterclass.tvTeacherName.visibility = View.INVISIBLE
        }

        val tagPictureResource =
            if (this.isDarkTheme) {
                ResourceR.drawable.ic_free_tag_dark_theme
            } else {
                ResourceR.drawable.ic_free_tag_dark_theme
            }
        binding.headerMasterclass.ivFreeTag
            .setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    tagPictureResource
                )
            )
        binding.headerMasterclass.tvTitle.text = getString(ResourceR.string.live_classes_title)
    }

    private fun buildEventAttributes(
        eventType: String,
        ctaText: String,
        addPitchEvent: Boolean = false
    ): SelectLessonStartedResumedEventAttributes {
        val selectLessonStartedResumedEventAttributes =
            SelectLessonStartedResumedEventAttributes().apply {
                this.entityId = getModuleId2()
            }


        // Product, type, click text and target are filled only when lessonName2 and courseName are
        // both non-null. Otherwise the event carries just entityId and any group tags.
        lessonName2?.takeIf { courseName != null }?.also {
            selectLessonStartedResumedEventAttributes.also {
                it.entityName = lessonName2!!
                it.productName = courseName!!
                it.productId = getCourseId()
                if (addPitchEvent) {
                    // An empty or null goalId falls back to the course id.
                    it.pitchedProductID = goalId?.takeIf { it.isNotEmpty() } ?: getCourseId()
                    // A non-empty goalTitle is used as is. An empty one falls back to classId, and
                    // a null one falls back to courseName.
                    it.pitchedProductName =
                        goalTitle?.let { title -> if (title.isEmpty()) classId else title }
                            ?: courseName!!
                }
                it.type = eventType
                it.clickText = ctaText
                it.screen = "Lesson"

                // Only the first target's title is sent, and only when it is non-empty.
                targets?.takeIf { it.isNotEmpty() }?.let { targets ->
                    targets[0]?.title?.takeIf { !it.isNullOrEmpty() }?.let { target ->
                        it.target = target
                    }
                }
            }
        }
        //reading the value of group tag and group Tag Id
        val groupTagId = this.groupTagId.takeIf { !it.isNullOrEmpty() }
        val groupTag = this.groupTag.takeIf { !it.isNullOrEmpty() }
        // Group tags are set only as a pair; if either is null or empty, neither is set.
        if (groupTagId != null && groupTag != null) {
            selectLessonStartedResumedEventAttributes.run {
                this.groupTag = groupTag
                this.groupTagID = groupTagId
            }
        }
        return selectLessonStartedResumedEventAttributes
    }

    /**
     * Loading shows the spinner. Success and Error each pass the result on to their own handler.
     */
    private fun handleResult(requestResult: RequestResult<Any>) {
        when(requestResult){
            is RequestResult.Loading -> {
                showLoading()
            }
            is RequestResult.Success -> {
                onLessonSuccess(requestResult)
            }
            is RequestResult.Error -> {
                handleError(requestResult)
            }
        }
    }


    /**
     * Connectivity at the time of the error decides whether it is reported as a server or a
     * network failure. Loading is hidden in both cases.
     */
    private fun handleError(it: RequestResult.Error<Any>) {
        if (NetworkUtils.isConnected(requireContext())) {
            hideLoading()
            onServerError(it.throwable)
        } else {
            hideLoading()
            onNetworkError(it.throwable)
        }
    }

}
