package app.lessons

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.view.View
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import app.dashboard.DashboardAdapter
import app.holders.LazyViewModel
import app.analytics.events.ShareEventAttributes
import app.ui.ext.toRefreshable
import app.ui.util.DimensionUtils
import app.ui.util.ViewUtils
import app.misc.ToastUtils
import binding.HomeScreenBinding
import com.google.android.material.card.MaterialCardView
import com.dornerio.tbapp.R
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes
import com.dornerio.tbapp.analytics.analytics_events.masterclass.attributes.MasterclassSeriesJoinedEventAttributes
import com.dornerio.tbapp.analytics.analytics_events.masterclass.attributes.MasterclassSeriesUnjoinedEventAttributes
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.models.commonFeedback.Feedbacks
import com.dornerio.tbapp.models.course.lesson.LessonResponse
import com.dornerio.tbapp.models.stateHandling.course.response.Target
import com.dornerio.tbapp.models.viewType.VideoDownloadDialogParams
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.network.errorApi
import com.dornerio.tbapp.network.errorCode
import com.dornerio.tbapp.ui.R.id as UiIds
import events.ScreenViewEvent
import app.tracking.StudyLessonCompletedEvent
import app.tracking.StudyLessonTrackingEvent
import app.tracking.ShareEvent
import app.masterclass.SeriesJoinedEvent
import app.masterclass.SeriesUnjoinedEvent
import app.videodownload.VideoDownloadManager
import retrofit2.HttpException

class LessonFragment : BaseFragment() {

    private var chapterTitle: String? = null
    private var seriesId: String? = null
    private var lessonType: String? = null
    private var isLive = false
    private var groupTag: String? = null
    private var groupTagId: String? = null
    lateinit var binding: HomeScreenBinding
    private lateinit var adapter: DashboardAdapter
    private var downloadStateCode: Int? = null
    private var isLessonPaid = false
    private var isLiveFlow = false
    private var isBottomPaddingNeeded = false
    private var isMasterclass = false
    private var demoLesson = false
    private var isDarkTheme = false
    private var courseName: String? = null
    private var isBackPressEnabled: Boolean = false
    private var targets: List<Target>? = null
    private var coursePremium = false
    private var fromExamScreen = false
    private var isAutoStartEnabled = false
    private var isDownloadable: Boolean? = null
    private var parentType: String = ""
    private var classId = ""
    private var isResponseHandlingEnabled = false

    private var displayItems: List<Any>? = null
    private var hasSectionData = false

    private val viewModel by LazyViewModel { getViewModel() }

    private var hasAccess = false


    private fun applyLessonResponse(response: LessonResponse) {
        // Flags read from nullable response fields change only when the field is non-null, so a
        // missing value keeps the earlier state. The fields assigned at the end are always
        // overwritten.
        downloadStateCode = response.posToScroll
        response.shouldWaitBeforeScroll?.let {
            isAutoStartEnabled = it
        }
        response.isLastToScroll?.let {
            isBottomPaddingNeeded = it
        }
        response.shouldShowLessonCompletion?.let {
            isDownloadable = it
        }
        response.isCoursePremium?.let {
            coursePremium = it
        }

        response.isLessonStarted?.let {
            hasSectionData = it
        }

        response.isLessonResumed?.let {
            isLive = it
        }
        response.isLessonCompleted?.let {
            isLiveFlow = it
        }
        response.moduleList?.let {
            displayItems = it
        }
        response.isDemoLesson?.let {
            demoLesson = it
        }
        isBackPressEnabled = response.reminderFlag
        isLessonPaid = response.shouldWaitBeforeLessonCompletionPopup
        hasAccess = response.hasAccess
        targets = response.targets
        // For masterclasses classId is shown instead of the response's courseName.
        courseName = if (isMasterclass) classId else response.courseName
    }

    private fun trackMasterclassJoined() {
        // Asset name and id come from the first target only. Missing target fields and referral
        // tags are sent as empty strings.
        val firstTarget = getFirstTarget()
        context?.let {
            Analytics.track(
                SeriesJoinedEvent(
                    event = MasterclassSeriesJoinedEventAttributes(
                        seriesId = seriesId,
                        seriesType = lessonType,
                        assetType = "Lesson",
                        assetName = firstTarget?.title ?: "",
                        assetId = firstTarget?.id ?: "",
                        referralName = groupTag?:"",
                        referralId = groupTagId ?:"",
                    )
                ), it
            )
        }
    }

    private fun trackMasterclassUnjoined() {
        val firstTarget = getFirstTarget()
        context?.let {
            Analytics.track(
                SeriesUnjoinedEvent(
                    event = MasterclassSeriesUnjoinedEventAttributes(
                        seriesId = seriesId,
                        seriesType = lessonType,
                        assetType = "Lesson",
                        assetName = firstTarget?.title ?: "",
                        assetId = firstTarget?.id ?: "",
                        referralName = groupTag?:"",
                        referralId = groupTagId ?:"",
                    )
                ), it
            )
        }
    }


    private fun observeViewModels() {
        getViewModel().apply {
            getLessonResponseLive().observe(viewLifecycleOwner) { result ->
                if (this@LessonFragment.isResponseHandlingEnabled) {
                    this@LessonFragment.handleResult(result)
                }
            }
            getSectionDetailsLive().observe(viewLifecycleOwner) { result ->
                this@LessonFragment.onSectionResult(result)
            }
            clickTag.observe(viewLifecycleOwner) { tag ->
                this@LessonFragment.onActionSelected(tag)
            }
            liveStatusLive.observe(viewLifecycleOwner) { status ->
                this@LessonFragment.updateLiveStatus(status)
            }
            courseStatusLive.observe(viewLifecycleOwner) { isLive ->
                this@LessonFragment.onCloseRequested(isLive)
            }
            classProgressLive.observe(viewLifecycleOwner) {
                this@LessonFragment.onRequestResult(it)
            }
            getLessonsExploreSharedViewModel().getTitleData().observe(viewLifecycleOwner) {
                this@LessonFragment.onActionSelected(it)
            }
            autoStartCancelledLive.observe(viewLifecycleOwner) {params->
                this@LessonFragment.onAutoStartCancelled(params)
            }

            getLessonsExploreSharedViewModel().progressVisibleData.toRefreshable().observe(viewLifecycleOwner) {
                this@LessonFragment.onCloseRequested(it)
            }
            getLessonsExploreSharedViewModel().entityIdData.observe(viewLifecycleOwner){
                this@LessonFragment.onActionSelected(it)
            }
            purchasedLessonLive.observe(viewLifecycleOwner) {
                this@LessonFragment.onCoursePurchased(it)
            }
            getLessonsExploreSharedViewModel().dismissData.toRefreshable().observe(viewLifecycleOwner) {
                this@LessonFragment.onVideoDownloadDialogParamsDataReceived(null)
            }
            completionLive.observe(viewLifecycleOwner) {
                this@LessonFragment.onSectionRefresh(it)
            }
            getVideoDownloadViewModel().videoDownloadParamsLive.observe(viewLifecycleOwner) {
                this@LessonFragment.onVideoDownloadParams(it)
            }
            getLessonsExploreSharedViewModel().feedbackResultData.observe(viewLifecycleOwner) {
                // Other result types are ignored. Feedback counts as available only when its data
                // is non-null.
                if (it is Feedbacks) {
                    this@LessonFragment.setFeedbackAvailable(it.data != null)
                }
            }
            getVideoDownloadViewModel().downloadedModuleIdLive.observe(viewLifecycleOwner) {
                this@LessonFragment.refreshModuleDownloadState(it)

            }
            updatedModuleListLive.observe(viewLifecycleOwner) { result ->
                if (result is RequestResult.Success<*>) {
                    val res = result.data
                    // Failures and empty module lists leave the current list untouched.
                    // displayItems and the adapter are updated together so they hold the same
                    // list.
                    if (res is LessonResponse && !res.moduleList.isNullOrEmpty()) {
                        this@LessonFragment.displayItems = res.moduleList
                        this@LessonFragment.adapter.submitList(res.moduleList)
                    }
                }
            }
            getVideoDownloadViewModel().seriesStatusLive.observe(viewLifecycleOwner,this@LessonFragment::onSeriesStatusLoaded)
            masterclassJoinedLive.observe(viewLifecycleOwner) {
                this@LessonFragment.onJoinStateChanged(it)
            }
            masterclassJoinUnjoinLive.observe(viewLifecycleOwner) {
                this@LessonFragment.onJoinUnjoinResult(it)
            }
            getLessonsExploreSharedViewModel().showPopUp.observe(viewLifecycleOwner) {
                this@LessonFragment.onWhatsappTriple(it)
            }
        }

    }

    private fun showLiveLockOverlay(needShow: Boolean) {
        adapter.setOverlayVisible(needShow)
        // The toolbar is made visible whether or not the overlay is shown. Both colour sets run
        // from fully transparent to opaque over three stops.
        binding.toolbarLayout.apply {
            visibility = View.VISIBLE
            background = DimensionUtils.gradient(
                GradientDrawable.Orientation.TOP_BOTTOM,
                intArrayOf(
                    Color.parseColor("#00FFFFFF"), Color.parseColor("#FFFFFFFF"),
                    Color.parseColor("#FFFFFFFF")
                ),
                intArrayOf(
                    Color.parseColor("#00222426"), Color.parseColor("#FF222426"),
                    Color.parseColor("#FF222426")
                )
            )
        }
        // These cover views follow needShow. The title text is set even when they are hidden.
        binding.coverImage.visibility = if (needShow) View.VISIBLE else View.GONE
        binding.coverTitle.visibility = if (needShow) View.VISIBLE else View.GONE
        binding.secondaryButton.visibility = if (needShow) View.VISIBLE else View.GONE
        binding.ctaButton.visibility = if (needShow) View.VISIBLE else View.GONE
        binding.coverTitle.text = getString(R.string.modules_will_be_unlocked_when_live)
    }

    private fun trackSpecificLessonShared(lessonId: String?, lessonName: String?) {
        val attributes = ShareEventAttributes()
        attributes.setItemId(lessonId)
        attributes.setItemType("Lesson")
        attributes.setScreenName("Specific Study Lesson Internal")
        attributes.setLabel(lessonName)
        attributes.setAction("Share")
        attributes.setSource("specificLesson")
        attributes.setChapterTitle(chapterTitle)
        Analytics.track(ShareEvent(attributes), context)
    }
    private fun scheduleScroll() {
        // With auto start on, the scroll waits 8000 ms instead of 500 ms. Both callbacks read
        // view? and give up if the view is gone by then.
        if (!isAutoStartEnabled) {
            Handler().postDelayed({ scrollToSavedPositionAfterDelay() }, 500)
        } else {
            Handler().postDelayed({ scrollToSavedPositionAfterLongDelay() }, 8000)
        }
    }

    private fun trackStudyLessonCompleted() {
        // Tracks as user-initiated unless the screen was opened from the exam screen. The screen
        // name depends on whether parentType is "galveVan".
        val isUser = !fromExamScreen
        if (parentType == "galveVan")
            Analytics.trackScreen(ScreenViewEvent("Study Lesson Internal"), activity)
        else Analytics.trackScreen(ScreenViewEvent("Lesson"), activity)

        Analytics.track(
            StudyLessonCompletedEvent(createLessonAnalytics(), "study_lesson_completed", isUser),
            context
        )
    }


    private fun scrollToSavedPositionAfterLongDelay() {
        // Zero is skipped as well as null, so a saved position of 0 never causes a scroll.
        if (downloadStateCode != null && downloadStateCode != 0) {
            // Posting to the RecyclerView runs the scroll from its message queue, after work
            // already queued such as a pending layout, so the child views exist when measured.
            view?.findViewById<RecyclerView>(UiIds.explore_lessons_rv)
                ?.post { scrollToSavedPosition() }
        }
    }

    private fun trackStudyLessonStarted(courseId: String?, courseName: String?) {
        // The started event is sent with flags false, true for every source. A second copy with
        // the flags flipped goes out only when the screen was not opened from the exam screen.
        Analytics.track(
            StudyLessonTrackingEvent(
                createTrackingEvent(
                    courseId,
                    courseName,
                    true
                ), "study_lesson_started", false, true
            ), context
        )
        if (!fromExamScreen)
            Analytics.track(
                StudyLessonTrackingEvent(
                    createTrackingEvent(
                        courseId,
                        courseName,
                        true
                    ), "study_lesson_started", true, false
                ), context
            )
    }

    private fun trackStudyLessonResumed(courseId: String?, courseName: String?) {
        Analytics.track(
            StudyLessonTrackingEvent(
                createTrackingEvent(
                    courseId,
                    courseName,
                    false
                ), "study_lesson_resumed", false, true
            ), context
        )
    }

    private fun scrollToSavedPosition() {

        val listTop =
            view?.findViewById<RecyclerView>(UiIds.explore_lessons_rv)?.y
        // The !! relies on both delayed callers having already checked that downloadStateCode is
        // non-null and non-zero. getChildAt only covers children that are currently attached, so
        // an index past them returns null and the scroll is skipped.
        val childTop = view?.findViewById<RecyclerView>(UiIds.explore_lessons_rv)?.getChildAt(downloadStateCode!!)?.y
        if (listTop == null || childTop == null) {
            return
        }
        // The child's y is relative to the RecyclerView, so adding the list's own y gives an
        // offset inside the NestedScrollView's content.
        val scrollY: Float = listTop + childTop
        if (isBottomPaddingNeeded) {
            val scale: Float = resources.displayMetrics.density
            // Converts 110 dp to pixels, rounded to nearest. For example, density 2.75 gives 110 *
            // 2.75 + 0.5 = 303 px. The extra bottom padding widens the scroll range so a row near
            // the end can still be reached.
            val pixels = (110 * scale + 0.5).toInt()
            view?.findViewById<NestedScrollView>(UiIds.lessons_nested_sv)
                ?.setPadding(0, 0, 0, pixels)
            view?.findViewById<NestedScrollView>(UiIds.lessons_nested_sv)
                ?.P(0, scrollY.toInt())
        } else
            view?.findViewById<NestedScrollView>(UiIds.lessons_nested_sv)
                ?.P(0, scrollY.toInt())
    }

    private fun scrollToSavedPositionAfterDelay() {
            if (downloadStateCode != null && downloadStateCode != 0) {
                view?.findViewById<RecyclerView>(UiIds.explore_lessons_rv)
                    ?.post { scrollToCurrent() }
            }
    }

    private fun onNetworkError(e: Throwable) {
        e.printStackTrace()
        setShimmerLoading(false)
        // On a network error, the list, header and progress views are hidden. Only a toast is
        // shown, and no analytics event is posted, unlike the server-error path.
        view?.findViewById<View>(UiIds.empty_state_no_network_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiIds.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(UiIds.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<RecyclerView>(UiIds.explore_lessons_rv)?.visibility = View.GONE
        view?.findViewById<MaterialCardView>(UiIds.header_cv)?.visibility = View.GONE
        ViewUtils.hide(view?.findViewById(UiIds.empty_state_no_network_container))
        ToastUtils.show(
            requireContext(),
            getString(com.dornerio.tbapp.resource_module.R.string.network_not_found)
        )
    }

    private fun onServerError(e: Throwable) {
        e.printStackTrace()
        setShimmerLoading(false)
        view?.findViewById<View>(UiIds.empty_state_error_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiIds.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiIds.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<RecyclerView>(UiIds.explore_lessons_rv)?.visibility = View.GONE
        view?.findViewById<MaterialCardView>(UiIds.header_cv)?.visibility = View.GONE
        ViewUtils.hide(view?.findViewById(UiIds.empty_state_error_container))
        val msg = NetworkUtils.getErrorMessage(requireContext(), e)
        ToastUtils.show(
            requireContext(),
            msg
        )
        // Besides the toast, server errors are also reported as an analytics error event.
        postServerError(e)
    }

    private fun postServerError(e: Throwable) {
        val errorEvAttributes = ErrorStateEventAttributes()
        errorEvAttributes.screen = Analytics.currentScreenName()
        errorEvAttributes.errorMsg = NetworkUtils.getErrorMessage(context, e)
        errorEvAttributes.fileLineNo = getFileLineNo()
        errorEvAttributes.setConstantAttributes(requireContext())
        // Code and API path are filled in only for HttpException. They fall back to -1 and "" when
        // the exception does not provide them.
        if(e is HttpException) {
            errorEvAttributes.errorCode = e.errorCode()?:-1
            val apiPath = e.errorApi()?:""
            errorEvAttributes.api = apiPath
        }
        postErrorEvent(errorEvAttributes,e)
    }

    private fun onVideoDownloadDialogParamsDataReceived(params: VideoDownloadDialogParams?) {
        // A null params value means there is no dialog to show.
        if (params == null) return

        val childFragmentManager = childFragmentManager ?: return
        VideoDownloadManager.instance.getValue(
            requireContext()
        ).downloadDialogs?.showDownloadDialog(
            moduleId = params.moduleId,
            duration = params.duration,
            manifestUrl = params.manifestUrl,
            fragmentManager = childFragmentManager,
            moduleItemViewType = params.moduleItemViewType,
            points = params.downloadList
        )
    }
}
