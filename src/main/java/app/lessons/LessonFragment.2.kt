package app.lessons

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.basecourse.ui.VideoDownloadViewModel
import binding.HomeScreenBinding
import callbacks.AnalyticsCallbacks
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.dornerio.tbapp.models.stateHandling.course.response.Target as GlideTarget
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.masterclass.v2.models.MasterclassJoinUnjoinData
import com.dornerio.tbapp.models.bundles.TBPassBottomSheetBundle
import com.dornerio.tbapp.models.common.entity.SaveEntityRequest
import com.dornerio.tbapp.models.course.lesson.LessonAutoStartCancelledParams
import com.dornerio.tbapp.models.course.lesson.LessonCoursePurchasedData
import com.dornerio.tbapp.models.course.lesson.LessonUiComponents
import com.dornerio.tbapp.models.stateHandling.course.response.Target
import com.dornerio.tbapp.models.weldeZo.WhatsappTextTriple
import com.dornerio.tbapp.resource_module.R
import app.events.Event2
import app.dashboard.DashboardAdapter
import dialogs.SeriesJoinUnjoinDialog
import eventattributes.AutoStartCancelledEvent
import eventattributes.CourseEvent
import eventattributes.LessonClickEvent
import eventattributes.LessonDetailsEvent
import eventattributes.LessonInfoEvent
import eventattributes.LessonTrackEvent
import eventattributes.ReminderEvent
import events.AutoStartCancelledAnalyticsEvent
import kotlin.jvm.internal.Ref.ObjectRef
import listeners.SeriesJoinUnjoinListener
import app.mcq.html.CytaNoSharedViewModel
import referral.ReferralShareHelper
import share.ShareUtils
import pass.bottomsheet.TbPassBottomSheet
import app.ui.util.ImageUtils
import util.ToastUtils
import app.viewmodelfactory.ViewModelProviderFactory

class LessonFragment : BaseFragment() {

    companion object {
        /**
         * Callers supply all fragment arguments through this bundle; it is stored as-is as the
         * fragment's arguments.
         */
        fun newInstance(bundle: Bundle): LessonFragment {
            val fragment = LessonFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    private var isMasterclassDialogShown = false

    lateinit var lessonNavigator: LessonsExploreSharedViewModel

    lateinit var lessonTracker: VideoDownloadViewModel

    private var downloadStarted = false
    private var downloadInProgress = false
    private var isDownloadable: Boolean = false
    private var isAdapterVisible = false
    private var countdownHolder: AnalyticsCallbacks? = null
    private var bottomSheet: TbPassBottomSheet? = null
    private var referralShareHelper: ReferralShareHelper? = null
    private var hasSectionData: Boolean = false
    private var isMasterclass: Boolean = false
    private var itemDecorator: ItemSpacingDecoration? = null
    private var passBottomSheet: TbPassBottomSheet? = null
    private var elapsedSeconds: Long = 0
    private var salesPrice: Int? = null
    private var isLessonLocked: Boolean = false

    lateinit var binding: HomeScreenBinding

    lateinit var chapterTitle: String
    lateinit var sectionTitle: String

    private var courseName: String? = null
    private var attemptedModuleId: String? = null
    private var isFavouriteSelected: Boolean = false
    private var isSelectCourse: Boolean = false
    private var canShare: Boolean = false
    private var isBottomPaddingNeeded = false
    private var fromExamScreen = false

    // When set, the saved entity is attached to the parent instead of the class
    private var hasParentInfo: Boolean = false
    private var targets: List<Target>? = null
    private var demoLesson: Boolean = false
    private var isPaidCourse: Boolean = false
    private var pitchId: String? = null
    private var isBackPressEnabled: Boolean = false
    private var isLive: Boolean = false
    private var lessonName: String? = null
    private var layoutManager: LinearLayoutManager? = null
    private lateinit var adapter: DashboardAdapter
    private var isSaved = false
    private var analyticsFlow: CytaNoSharedViewModel? = null
    private var isLessonPaid = false
    private var isLiveFlow: Boolean = false
    private var groupTag: String? = null
    private var groupTagId: String? = null
    private var autoStartTimer: CountDownTimer? = null
    private var isDarkTheme: Boolean = false
    private var goalTitle: String? = null
    private var isAutoStartEnabled: Boolean = false
    private var goalId: String? = null
    private var dialogFragment: androidx.fragment.app.c_2? = null

    /**
     * These ids and labels start empty and stay empty until they are assigned.
     */
    private var parentId: String = ""
    private var parentType: String = ""
    private var timeFormat: String = ""
    private var category: String = ""
    private var classId: String = ""
    private var screenName = ""

    private val viewModel: LessonViewModel by viewModels {
        ViewModelProviderFactory(LessonViewModel::class) {
            LessonViewModel()
        }
    }

    private var hasAccess: Boolean = true
    private var lessonType: String = ""
    private var sectionId: String = ""
    private var chapterId: String = ""
    private var displayItems: MutableList<Any> = mutableListOf()
    private var isCourseEnrolled: Boolean? = false
    private var seriesId: String = ""
    private var seriesName: String = ""
    private var lessonItems: MutableList<Any> = mutableListOf()
    /**
     * These flags start true, unlike the other boolean flags above, which start false.
     */
    private var feedbackShown: Boolean = true
    private var isLoadingLesson = true
    private var totalScrollRange = -1
    private var isExpanded: Boolean = true
    private var isAutoStartPending: Boolean = true
    private var sourceScreen: String = ""
    private var nextLessonId: String = ""
    private var quizAutoStartCancelled: Boolean = true
    private var hasLaunched: Boolean = true
    private var isFirstLoad: Boolean = true

    private val disposables = km0.b_2()

    private fun getCourseEvent(): CourseEvent {
        val event = CourseEvent()
        // Fields are filled only when both courseName and lessonName are set; otherwise the event
        // keeps its defaults. The null checks are what make the !! below hold.
        if (courseName != null && lessonName != null) {
            event.lessonId = getModuleId2()
            event.lessonName = lessonName!!
            event.courseId = getCourseId()
            event.courseName = courseName!!
            event.productType = "Lesson"
            // The target comes only from the first entry, and only if its title is non-empty;
            // otherwise it keeps its default.
            if (targets != null && !targets!!.isEmpty() && !targets!![0].title.isNullOrEmpty()) {
                event.target = targets!![0].title!!
            }
        }
        return event
    }

    private fun onSeriesStatusLoaded(event: Event2<Boolean>) {
        val status = event.getContentIfNotHandled()
        // Only an explicit false opens the pass sheet; true, or a null from an event whose content
        // was already taken, does nothing.
        if (status != null && !status) {
            showTestPassSheet()
        }
    }

    private fun onSaveClicked(saveButton: ImageView) {
        val request = SaveEntityRequest()
        request.lid = getModuleId2()
        // The request asks for the opposite of the current selection: an unselected button sends
        // true (save), a selected one sends false (unsave).
        request.saveRequest = !saveButton.isSelected
        // With parent info, the entity is saved under parentType/parentId; otherwise it is saved
        // under the class, keyed by the course id.
        if (hasParentInfo) {
            request.pType = parentType
            request.pid = parentId
        } else {
            request.pType = "class"
            request.pid = getCourseId()
        }
        saveEntity(request)
        // The button flips only after the request is built, so saveRequest always reflects the
        // state being requested.
        saveButton.isSelected = !saveButton.isSelected
    }

    private fun getLessonTrackEvent(clickText: String, clickType: String): LessonTrackEvent {
        val event = LessonTrackEvent()
        event.lessonId = getModuleId2()
        // The lesson id is set even when names are missing; the remaining fields need both
        // lessonName and courseName.
        if (lessonName != null && courseName != null) {
            event.lessonName = lessonName!!
            event.courseName = courseName!!
            event.courseId = getCourseId()
            event.clickText = clickText
            event.clickType = clickType
            event.productType = "Lesson"
            if (targets != null && !targets!!.isEmpty() && !targets!![0].title.isNullOrEmpty()) {
                event.target = targets!![0].title!!
            }
        }
        return event
    }

    private fun onJoinStateChanged(joined: Boolean?) {
        joined?.let {
            if (it == true) {
                ToastUtils.show(context, getString(com.dornerio.tbapp.R.string.masterclass_join_toast_msg))
                trackMasterclassJoined()
            } else {
                trackMasterclassUnjoined()
            }
            // Joined hides the join container, not joined shows it, and the adapter is told the
            // same state.
            setJoinVisibility(if (it) View.GONE else View.VISIBLE)
            adapter.setSeriesEnrolled(it)
        }
    }

    private fun onShareClicked() {
        // The template's {id} and {parentId} placeholders are replaced with the module id and
        // parentId to build the share link.
        val url = "https://link.app.example/abcdef12345?\$deeplink_path=exampleapp://app/galveVan/sections/{parentId}/lessons/{id}"
            .replace("{id}", getModuleId2())
            .replace("{parentId}", parentId)
        Log.d("SPEED", "bind: $url")
        // Both sharing and the share analytics run only when lessonName is set; a null name sends
        // nothing.
        lessonName?.let { name ->
            val message = getString(R.string.share_study_tab_lesson_message)
                .replace("{lessonName}", name)
            referralShareHelper?.share("$message\n\n$url")
        }
        lessonName?.let { name ->
            trackSpecificLessonShared(getModuleId2(), name)
        }
    }

    private fun onMasterclassJoinUnjoin(event: Event2<MasterclassJoinUnjoinData>) {
        val data = event.getContentIfNotHandled()
        if (data != null) {
            SeriesJoinUnjoinDialog(
                data.seriesTitle,
                data.id,
                !data.isCurrentlyJoined,
                object : SeriesJoinUnjoinListener {
                    override fun onConfirmed(itemID: String) {
                        // Confirming always marks the series as not enrolled, both in the view
                        // model and in the adapter.
                        viewModel.updateJoinStatus(false, itemID)
                        adapter.setSeriesEnrolled(false)
                    }
                }
            ).show(parentFragmentManager, SeriesJoinUnjoinDialog.TAG)
        }
    }

    private fun onShareLessonClicked(components: LessonUiComponents) {
        ShareUtils.shareLesson(requireContext(), components.lessonName, components.sharingUrl)
    }

    private fun getLessonClickEvent(clickText: String, clickType: String): LessonClickEvent {
        val event = LessonClickEvent()
        if (courseName != null && lessonName != null) {
            event.courseName = courseName!!
            event.courseId = getCourseId()
            event.lessonId = getModuleId2()
            event.lessonName = lessonName!!
            event.productType = "Lesson"
            if (targets != null && !targets!!.isEmpty() && !targets!![0].title.isNullOrEmpty()) {
                event.target = targets!![0].title!!
            }
            event.clickText = clickText
            event.clickType = clickType
            // The screen label depends on isSelectCourse: "SelectCourse" when true, "LearnCourse"
            // otherwise.
            if (isSelectCourse) {
                event.screen = "SelectCourse"
            } else {
                event.screen = "LearnCourse"
            }
        }
        return event
    }

    private fun onWeldeZoTextLoaded(triple: WhatsappTextTriple) {
        showWeldeZoPopUp(triple)
    }

    private fun loadHeaderBackground(url: String) {
        loadImage(url, object : ImageUtils.ImageLoadListener {
            // On failure the header falls back to bg_blue_dark; if the view is gone, view? makes
            // both branches no-ops.
            override fun onLoadFailed() {
                val header = view?.findViewById<ConstraintLayout>(com.dornerio.tbapp.ui.R.id.header_cl)
                header?.background = requireContext().getDrawable(R.drawable.bg_blue_dark)
            }

            override fun onResourceReady(drawable: Drawable) {
                val header = view?.findViewById<ConstraintLayout>(com.dornerio.tbapp.ui.R.id.header_cl)
                header?.background = drawable
            }
        })
    }

    private fun getAutoStartCancelledEvent(clickText: String, type: String): AutoStartCancelledEvent {
        val event = AutoStartCancelledEvent()
        if (courseName != null && lessonName != null) {
            event.courseName = courseName!!
            event.courseId = getCourseId()
            event.lessonId = getModuleId2()
            event.lessonName = lessonName!!
            event.productType = "Lesson"
            if (targets != null && !targets!!.isEmpty() && !targets!![0].title.isNullOrEmpty()) {
                event.target = targets!![0].title!!
            }
            event.clickText = clickText
            event.type = type
            if (isSelectCourse) {
                event.screen = "SelectCourse"
            } else {
                event.screen = "LearnCourse"
            }
        }
        return event
    }

    private fun loadImage(url: String, listener: ImageUtils.ImageLoadListener) {
        // Each load gets its own holder; the listener writes the loaded drawable into it when the
        // resource is ready.
        val drawableRef = ObjectRef<Drawable>()
        val context: Context = requireContext()
        Glide.with(requireContext()).load(url)
            .apply(ImageUtils.getRequestOptions(context, R.drawable.bg_blue_dark))
            .A0(GlideDrawableListener(listener, drawableRef)).I0()
    }

    private fun showVideoDownloadPassSheet() {
        val bundle = TBPassBottomSheetBundle(
            "GalveVan", "Video Download Icon", false,
            "testPass", "StudyLessonDownload", getModuleId2()
        )
        val args = Bundle()
        args.putParcelable(TbPassBottomSheet.BUNDLE_KEY, bundle)
        // The extra flag is passed alongside the parcelable bundle, so the sheet receives both
        // under separate keys.
        args.putBoolean("fromGalveVan", true)
        // The new sheet replaces any earlier reference held in passBottomSheet.
        passBottomSheet = TbPassBottomSheet.newInstance(args)
        passBottomSheet?.show(parentFragmentManager, TbPassBottomSheet.TAG)
    }

    private fun updateJoinButtonText() {
        val btnTxt = getString(R.string.join_this_series)
        binding.primaryButton.text = btnTxt
    }

    private fun hideLoader() {
        // Hiding the loader just marks the view model as inactive.
        viewModel.setActive(false)
    }

    private fun setJoinVisibility(visibility: Int) {
        val joinView = binding.frameContainer
        joinView.visibility = visibility
        // Elevation is reapplied on every visibility change, whether shown or hidden.
        joinView.elevation = 8f
        // The button text is refreshed only when the container becomes visible; hiding it leaves
        // the text unchanged.
        if (visibility == View.VISIBLE) updateJoinButtonText()
    }

    /**
     * Unlike the other builders, this one always fills every field, using "" for a missing course
     * name, module name, goal id or goal title.
     */
    private fun getReminderEvent(isReminderSet: Boolean): ReminderEvent {
        val event = ReminderEvent()
        event.courseId = getCourseId()
        event.courseName = courseName ?: ""
        event.lessonId = getModuleId2()
        // The reminder event is the only one that reads the module name from the view model.
        event.moduleName = viewModel.selvoLiaLiveData.moduleName ?: ""
        event.productType = "Lesson"
        event.status = if (isReminderSet) "Reminder set" else "Reminder reset"
        if (targets != null && !targets!!.isEmpty() && !targets!![0].title.isNullOrEmpty()) {
            event.target = targets!![0].title!!
        }
        event.goalId = goalId ?: ""
        event.goalTitle = goalTitle ?: ""
        return event
    }

    private fun handleCoursePurchasedData(data: LessonCoursePurchasedData) {
        // The checks are ordered: enrollmentOver wins over courseLocked, which wins over
        // enrollNow; if none is set, nothing happens.
        if (data.enrollmentOver) {
            ToastUtils.show(requireContext(), "Enrollment Over")
        } else if (data.courseLocked) {
            // A locked course opens the enroll dialog on the select-course screen and the pass
            // sheet everywhere else.
            if (isSelectCourse) {
                showEnrollDialog()
            } else {
                showTBPassSheet()
            }
        } else if (data.enrollNow) {
            closeExplore()
        }
    }

    private fun resetLessonTagMargins() {
        // -2 is WRAP_CONTENT for both sizes; these fresh params replace the tag's existing ones,
        // so any constraints it had are dropped along with the margins.
        val params: ViewGroup.MarginLayoutParams = ConstraintLayout.LayoutParams(-2, -2)
        params.setMargins(0, 0, 0, 0)
        val lessonTag = view?.findViewById<TextView>(com.dornerio.tbapp.ui.R.id.lesson_tag)
        lessonTag?.layoutParams = params
    }

    private fun getLessonInfoEvent(): LessonInfoEvent {
        val event = LessonInfoEvent()
        if (courseName != null && lessonName != null) {
            event.courseName = courseName!!
            event.courseId = getCourseId()
            event.lessonId = getModuleId2()
            event.lessonName = lessonName!!
            event.productType = "Lesson"
            if (targets != null && !targets!!.isEmpty() && !targets!![0].title.isNullOrEmpty()) {
                event.target = targets!![0].title!!
            }
        }
        return event
    }

    private fun trackAutoStartCancelled(params: LessonAutoStartCancelledParams?) {
        // A null params object tracks nothing.
        if (params != null) {
            val event = getAutoStartCancelledEvent(params.clickText, params.type)
            Analytics.trackEvent(AutoStartCancelledAnalyticsEvent(event), context)
        }
    }

    private fun getLessonDetailsEvent(): LessonDetailsEvent {
        val event = LessonDetailsEvent()
        if (courseName != null && lessonName != null) {
            event.lessonId = getModuleId2()
            event.lessonName = lessonName!!
            event.courseId = getCourseId()
            event.courseName = courseName!!
            event.productType = "Lesson"
            if (targets != null && !targets!!.isEmpty() && !targets!![0].title.isNullOrEmpty()) {
                event.target = targets!![0].title!!
            }
        }
        return event
    }
}

private class GlideDrawableListener(
    private val callback: ImageUtils.ImageLoadListener,
    private val drawableRef: ObjectRef<Drawable>
) : RequestListener<Drawable> {

    override fun onLoadFailed(
        e: GlideException?, model: Any?, target: GlideTarget<Drawable>, isFirstResource: Boolean
    ): Boolean {
        // Returning false leaves the result unhandled, so Glide still applies the fallback or
        // error drawable to the target; the callback runs as well.
        return false.also { callback.onLoadFailed() }
    }

    override fun onResourceReady(
        resource: Drawable, model: Any, target: GlideTarget<Drawable>, dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        // Returning false lets Glide still deliver the drawable to its target; the callback gets
        // the same drawable, and it is also kept in drawableRef.
        return false.also {
            drawableRef.element = resource
            callback.onResourceReady(resource)
        }
    }
}
