package app.lessons

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import app.analytics.events.ButtonTextState
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.card.MaterialCardView
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.models.common.entity.SaveEntityRequest
import com.dornerio.tbapp.models.course.NextActivity
import com.dornerio.tbapp.models.course.SectionInfo
import com.dornerio.tbapp.models.course.lesson.LessonAutoStartCancelledParams
import com.dornerio.tbapp.models.course.lesson.LessonCoursePurchasedData
import com.dornerio.tbapp.models.course.lesson.LessonResponse
import com.dornerio.tbapp.models.viewType.ModuleItemViewType
import com.dornerio.tbapp.models.viewType.VideoDownloadDialogParams
import com.dornerio.tbapp.models.weldeZo.OptInConfirmationFragmentBundle
import com.dornerio.tbapp.models.weldeZo.WhatsappTextTriple
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.ui.R
import events.AnalyticsEvent
import gm0.k
import binding.HomeScreenBinding
import jm0.a_2
import km0.b_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import router.RouterFactory
import app.events.Event
import java.util.concurrent.TimeUnit

class LessonFragment : BaseFragment() {

    /**
     * Reading either lateinit property before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: HomeScreenBinding
    lateinit var lessonNavigator: LessonsExploreSharedViewModel
    private var lessonItems: MutableList<Any>? = null
    private var isBottomPaddingNeeded: Boolean = false
    private var coursePremium: Boolean = false
    private val disposables = b_2()

    private var displayItems = mutableListOf<Any>()
    private var hasSectionData = false
    private var isAutoStartPending = false
    private var isLive = false
    private var isMasterclass = false
    private var parentId: String = ""
    private var classId: String = ""
    private var elapsedSeconds: Long = 0
    private var attemptedModuleId: String? = null
    private var downloadStateCode: Int? = null


    private fun releaseDisposables() {
        disposables.g()
        disposables.a()
    }

    private fun bindLessonResponse(lessonResponse: LessonResponse) {
        // The course nav row is shown only when both the section info and a non-empty course name
        // are present; otherwise its visibility is left unchanged.
        if (lessonResponse.sectionInfo != null && !lessonResponse.courseName.isNullOrEmpty()) {
            view?.findViewById<View>(R.id.course_nav_layout)?.visibility = View.VISIBLE
            view?.findViewById<TextView>(R.id.category_name_tv)?.text =
                lessonResponse.sectionInfo!!.sectionName
            view?.findViewById<ConstraintLayout>(R.id.category_cl)?.setOnClickListener {
                showNextFragment(lessonResponse.sectionInfo!!, lessonResponse.courseName)
            }
        }

        // The next-activity row is hidden when there is no next activity or its type is empty.
        if (lessonResponse.nextActivity != null && lessonResponse.nextActivity!!.type.isNotEmpty()) {
            view?.findViewById<ConstraintLayout>(R.id.next_activity_name_cl)?.visibility =
                View.VISIBLE
            view?.findViewById<TextView>(R.id.next_entity_tv)?.text =
                "Next: ${lessonResponse.nextActivity!!.type}"
            view?.findViewById<ConstraintLayout>(R.id.next_activity_name_cl)?.setOnClickListener {
                openNextActivity(
                    lessonResponse.nextActivity!!,
                    lessonResponse.courseName,
                    lessonResponse.sectionInfo!!
                )
            }
        } else {
            view?.findViewById<ConstraintLayout>(R.id.next_activity_name_cl)?.visibility =
                View.GONE
        }
    }

    companion object {
        /**
         * Arguments set before attachment are restored by the framework when the fragment is
         * recreated.
         */
        fun newInstance(bundle: Bundle): LessonFragment {
            val fragment = LessonFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    private fun saveEntity(request: SaveEntityRequest) {
        // This scope is not tied to the fragment, so the save is not cancelled when the fragment
        // or its view goes away.
        CoroutineScope(Dispatchers.IO).launch {
            getViewModel().saveEntity(request)
        }
    }

    private fun retry() {
        loadLesson()
    }

    private fun scrollToModule(moduleId: String) {
        var posToScrollCurrent: Int? = null
        var isLastToScrollCurrent = false

        for (i in 0 until displayItems.size) {
            val item = displayItems[i]
            if (item is ModuleItemViewType) {
                // No break, so if several modules share the id, the last matching position wins.
                if (item.id == moduleId) posToScrollCurrent = i
                if (i == displayItems.lastIndex) isLastToScrollCurrent = true
            }
        }

        if (posToScrollCurrent != null) {
            // The first two positions are already visible without scrolling
            when (posToScrollCurrent) {
                0, 1 -> {
                }

                else -> {
                    // post queues the scroll on the UI thread to run after the current message, by
                    // which time the list may have laid out its children; calling it directly
                    // could find no child at that index.
                    view?.findViewById<RecyclerView>(R.id.explore_lessons_rv)?.post {
                        scrollToPosition(posToScrollCurrent, isLastToScrollCurrent)
                    }
                }
            }
        }

    }

    private fun scrollToPosition(pos: Int, lastModule: Boolean) {
        var finalHeight: Float? = view?.findViewById<RecyclerView>(R.id.explore_lessons_rv)?.y
        val rvHeight: Float? = try {
            // getChildAt indexes attached child views and returns null when the index is out of
            // range; any exception here also becomes null, which makes the method return without
            // scrolling.
            view?.findViewById<RecyclerView>(R.id.explore_lessons_rv)?.getChildAt(pos)?.y
        } catch (ex: Exception) {
            null
        }
        // Nothing scrolls if the list or the child view cannot be found.
        if (finalHeight == null || rvHeight == null) return
        // The child's y is relative to the list, so adding the list's own y gives its offset
        // within the list's parent.
        finalHeight += rvHeight
        if (lastModule) {
            // Extra bottom space so the last module can still be scrolled to the top
            val scale = requireContext().resources.displayMetrics.density
            // Converts 110dp to pixels, and the added 0.5 makes toInt round to nearest; at density
            // 2.625 that is 288.75 + 0.5 = 289.25, giving 289.
            val extraPadding = 110 * scale + 0.5
            view?.findViewById<NestedScrollView>(R.id.lessons_nested_sv)
                ?.setPadding(0, 0, 0, (extraPadding).toInt())
            view?.findViewById<NestedScrollView>(R.id.lessons_nested_sv)
                ?.P(0, finalHeight.toInt())
        } else
            view?.findViewById<NestedScrollView>(R.id.lessons_nested_sv)
                ?.P(0, finalHeight.toInt())
    }

    private fun scrollToCurrent() {
        var finalHeight: Float? = view?.findViewById<RecyclerView>(R.id.explore_lessons_rv)?.y

        val rvHeight: Float? = try {
            // A null downloadStateCode throws on !!, and the catch turns that into null, so the
            // method returns without scrolling.
            view?.findViewById<RecyclerView>(R.id.explore_lessons_rv)?.getChildAt(downloadStateCode!!)?.y
        } catch (ex: Exception) {
            null
        }
        if (finalHeight == null || rvHeight == null) return
        finalHeight += rvHeight
        // Same 110dp bottom padding as scrollToPosition, applied here only when
        // isBottomPaddingNeeded is set.
        if (isBottomPaddingNeeded) {
            val scale = resources.displayMetrics.density
            val extraPadding = 110 * scale + 0.5
            view?.findViewById<NestedScrollView>(R.id.lessons_nested_sv)?.setPadding(0, 0, 0, (extraPadding).toInt())
            view?.findViewById<NestedScrollView>(R.id.lessons_nested_sv)?.P(0, finalHeight.toInt())
        } else
            view?.findViewById<NestedScrollView>(R.id.lessons_nested_sv)?.P(0, finalHeight.toInt())
    }

    private fun showLoading() {
        setShimmerLoading(true)

        // INVISIBLE keeps the header's space reserved while loading, unlike GONE.
        view?.findViewById<MaterialCardView>(R.id.header_cv)?.visibility = View.INVISIBLE
        view?.findViewById<AppBarLayout>(R.id.app_bar_layout)?.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.GONE

        view?.findViewById<RecyclerView>(R.id.explore_lessons_rv)?.visibility = View.INVISIBLE
    }

    private fun onLessonRequestStatusChanged(result: RequestResult<*>) {
        onRequestResult(result)
    }

    private fun showWeldeZoPopUp(whatsappParams: WhatsappTextTriple?) {
        if (whatsappParams != null && (whatsappParams.shouldShowPopUp || whatsappParams.directlySendText)) {
            val optInConfirmationFragmentBundle = OptInConfirmationFragmentBundle(
                "LessonsExploreFragment",
                "master_class_v2",
                whatsappParams.assetName,
                whatsappParams.directlySendText
            )
            context?.let { ctx ->
                RouterFactory.route(
                    Triple(
                        ctx,
                        optInConfirmationFragmentBundle,
                        RouterFactory.Destination.OPEN_WHATSAPP_OPT_IN_DIALOG
                    )
                )
            }
        }
    }

    private fun onModuleId(moduleId: String) {
        if (moduleId.isNotEmpty() && moduleId != "")
            onCurrentModuleChanged(moduleId)
    }

    private fun onCurrentModuleChanged(moduleId: String) {
        attemptedModuleId = moduleId
        scrollToModule(moduleId)
        // Auto-start is flagged only after the scroll to the module has been requested.
        isAutoStartPending = true
    }

    private fun isModuleInList(moduleId: String?): Boolean {
        // A null or empty id, or no lesson items, always yields false.
        if (moduleId.isNullOrEmpty() || lessonItems == null || lessonItems!!.isEmpty()) return false
        for (item in lessonItems!!) {
            if (item is ModuleItemViewType && moduleId == item.id) return true
        }
        return false
    }

    private fun updateElapsed(timer: Long?) {
        // A null tick leaves elapsedSeconds at its last value.
        timer?.let {
            elapsedSeconds = it
        }
    }

    private fun startElapsedTimer() {
        disposables.f(
            k.B(1L, TimeUnit.SECONDS)
                .R(a_2.a())
                .M(::updateElapsed)
        )
    }

    private fun trackAction(action: String) {
        // Any action other than these two is not tracked.
        if (action == "MarkAsComplete") {
            val buttonTextState: ButtonTextState =
                buildButtonTextState("Mark as Complete", "MarkAsComplete")
            Analytics.trackEvent(AnalyticsEvent(buttonTextState), context)
        } else if (action == "WillCompleteLater") {
            val buttonTextState: ButtonTextState =
                buildButtonTextState("Will Complete Later", "WillCompleteLater")
            Analytics.trackEvent(AnalyticsEvent(buttonTextState), context)
        }
    }

    private fun onSectionCompletionRefreshChanged(b: Boolean?) {
        getLessonsExploreSharedViewModel().refreshSectionCompletion()
    }

    private fun onResumeLoadChanged(resume: Boolean?) {
        getViewModel().resumeLoad()
    }

    private fun onMoveToNextFragmentChanged(move: Boolean) {
        if (move) {
            downloadAndStartNextModule()
        }
    }

    private fun onAction(action: String) {
        // Analytics are sent only for courses that are not premium.
        if (!coursePremium)
            trackAction(action)
    }

    private fun onAutoStartCancelled(params: LessonAutoStartCancelledParams) {
        if (!coursePremium)
            trackAutoStartCancelled(params)
    }


    private fun onCoursePurchased(data: LessonCoursePurchasedData) {
        handlePurchaseState(data)
    }

    private fun onVideoDownloadDialogParamsEvent(event: Event<VideoDownloadDialogParams>) {
        event.getContentIfNotHandled()?.let {
            onVideoDownloadDialogParamsDataReceived(it)
        }
    }

}
