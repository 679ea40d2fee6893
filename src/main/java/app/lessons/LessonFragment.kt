/*
 * Shows one lesson: a header with its live status and a list of modules that open their own
 * activities when tapped. onViewCreated runs init (arguments, view models, adapter, LiveData
 * observers), and onResume calls loadLessonData. The result flows through handleResult and
 * onLessonSuccess into fields and the adapter, then into updateLiveStatus, which draws the header
 * state, schedules the scroll and may start the greeting animations. viewModel.isActive guards
 * launches: every open method sets it and skips while it is set, and loadLessonData clears it.
 * Flags read from the arguments and the response choose analytics events and target activities,
 * and EventBus events can open a module or move the current one.
 */
package app.lessons

import analyticsevents.MasterclassLeftEvent
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.text.TextUtils
import android.text.format.DateFormat
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.ThemeUtils
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.events.ButtonTextState
import app.analytics.events.LessonTrackingEvent
import app.analytics.events.NpsService
import app.analytics.events.SeriesRepository
import app.analytics.events.ShareEventAttributes
import app.basecourse.ui.VideoDownloadViewModel
import app.course.adapters.EntitiesSkippedDialogs
import app.course.adapters.PelvoLinSkippedDialog
import app.dashboard.DashboardAdapter
import app.events.Event2
import androidx.lifecycle.ViewModelLazy
import app.masterclass.SeriesJoinedEvent
import app.masterclass.SeriesUnjoinedEvent
import app.mcq.html.CytaNoSharedViewModel
import app.prefs.AppPrefs
import app.schedule.NextActivitiesScheduleFragment
import app.analytics.trackers.ShareEvent
import app.tracking.StudyLessonCompletedEvent
import app.tracking.StudyLessonTrackingEvent
import app.ui.ext.toRefreshable
import app.ui.util.DimensionUtils
import app.ui.util.ImageUtils
import app.ui.util.ToastUtils
import app.ui.util.ViewUtils
import app.ui.util.setThrottledClickListener
import app.valtara.AppContextProvider
import app.velvira.VelviRaEnrollDialog
import download.VideoDownloadComponent as VideoDownloadManager
import app.viewmodel.AppViewModelFactory
import app.viewmodelfactory.ViewModelProviderFactory
import binding.HomeScreenBinding
import callbacks.AnalyticsCallbacks
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target as GlideTarget
import com.dornerio.tbapp.R.id as AppIds
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.attributes.ErrorStateEventAttributes
import com.dornerio.tbapp.analytics.analytics_events.attributes.SelectLessonStartedResumedEventAttributes
import com.dornerio.tbapp.analytics.analytics_events.masterclass.attributes.MasterclassSeriesJoinedEventAttributes
import com.dornerio.tbapp.analytics.analytics_events.masterclass.attributes.MasterclassSeriesUnjoinedEventAttributes
import com.dornerio.tbapp.android.fenmeRa.fenmeRaModules.lessons.LessonsExploreActivity
import com.dornerio.tbapp.android.fenmeRa.fenmeRaModules.lessons.entitiesSkipped.EntitiesLeftDialogParams
import com.dornerio.tbapp.android.fenmeRa.fenmeRaModules.lessons.quizStart.QuizStartActivity
import com.dornerio.tbapp.android.fenmeRa.fenmeRaModules.notes.IxbeVexNotesActivity
import com.dornerio.tbapp.android.ui.activities.courseVideo.CourseVideoActivity
import com.dornerio.tbapp.android.ui.activities.cytaNo.CytaNoActivity
import com.dornerio.tbapp.android.ui.activities.stateHandling.module.SyviRixActivity
import com.dornerio.tbapp.base.AppConfig
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base_course.codingModule.CodingModuleActivity
import com.dornerio.tbapp.feedback.commonFeedback.CommonFeedbackExtras
import com.dornerio.tbapp.libs.DateUtils3
import com.dornerio.tbapp.masterclass.ui.seriesDetails.SeriesDetailsTabActivity
import com.dornerio.tbapp.masterclass.v2.models.MasterclassJoinUnjoinData
import com.dornerio.tbapp.masterclass.v2.models.MasterclassUISeriesActivityTagProperties
import com.dornerio.tbapp.masterclass.v2.models.MasterclassUISeriesDetailsModel
import com.dornerio.tbapp.models.bundles.TBPassBottomSheetBundle
import com.dornerio.tbapp.models.common.entity.SaveEntityRequest
import com.dornerio.tbapp.models.commonFeedback.Feedbacks
import com.dornerio.tbapp.models.course.NextActivity
import com.dornerio.tbapp.models.course.SectionInfo
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoNewBundle
import com.dornerio.tbapp.models.course.lesson.LessonAutoStartCancelledParams
import com.dornerio.tbapp.models.course.lesson.LessonBundle
import com.dornerio.tbapp.models.course.lesson.LessonCoursePurchasedData
import com.dornerio.tbapp.models.course.lesson.LessonEntityStartFromOrderSkipped
import com.dornerio.tbapp.models.course.lesson.LessonLiveStatus
import com.dornerio.tbapp.models.course.lesson.LessonQuizAutoStartCancelled
import com.dornerio.tbapp.models.course.lesson.LessonQuizStarted
import com.dornerio.tbapp.models.course.lesson.LessonResponse
import com.dornerio.tbapp.models.course.lesson.LessonStartNextActivityParams
import com.dornerio.tbapp.models.course.lesson.LessonUiComponents
import com.dornerio.tbapp.models.course.lesson.ModuleAlreadyAttemptedParams
import com.dornerio.tbapp.models.galveVan.bundle.GetTestbookPassBundle
import com.dornerio.tbapp.models.galveVan.response.SectionDetailsResponse
import com.dornerio.tbapp.models.masterclassmodule.v2.masterclassSeries.masterclassSeriesItem.MasterclassSeriesItem
import com.dornerio.tbapp.models.viewType.ModuleItemViewType
import com.dornerio.tbapp.models.viewType.VideoDownloadDialogParams
import com.dornerio.tbapp.models.weldeZo.OptInConfirmationFragmentBundle
import com.dornerio.tbapp.models.weldeZo.WhatsappTextTriple
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.network.getApiPath as errorApi
import com.dornerio.tbapp.network.getErrorCode as errorCode
import com.dornerio.tbapp.resource_module.R
import com.dornerio.tbapp.resource_module.R as ResourceModuleR
import com.dornerio.tbapp.resource_module.R as ResourceR
import com.dornerio.tbapp.revampedTest.TestAttemptActivity
import com.dornerio.tbapp.test.TestQuestionsActivity
import com.dornerio.tbapp.test.analysis2.TestAnalysis2Activity
import com.dornerio.tbapp.test.solutions.reattemptScreen.QuestionsReattemptActivity
import com.dornerio.tbapp.models.stateHandling.course.response.Target
import com.dornerio.tbapp.ui.R.id as UiIds
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.card.MaterialCardView
import de.greenrobot.event.EventBus
import decoration.ExploreItemDecorator
import dialogs.SeriesJoinUnjoinDialog
import download3.ModuleTypeKeys
import eventattributes.AutoStartCancelledEvent
import eventattributes.CourseEvent
import eventattributes.LessonClickEvent
import eventattributes.LessonDetailsEvent
import eventattributes.LessonInfoEvent
import eventattributes.LessonTrackEvent
import eventattributes.ReminderEvent
import events.AnalyticsEvent
import events.AutoStartCancelledAnalyticsEvent
import events.CourseLessonEvent
import events.CourseLessonResumedEvent
import events.CourseLessonStartedEvent
import events.GlobalPassPurchaseEvent
import events.LessonDetailsTrackedEvent
import app.analytics.events.LessonEvent
import events.LessonPageVisitedEvent
import events.MasterclassLessonVisitedEvent
import events.ScreenViewEvent
import tracking.StudyLessonViewedEvent
import feedback.RatingBottomSheet as FeedbackBottomSheet
import util.NameFormatter
import io.reactivex.Observable
import helpers.AutoStartSettings
import dates.EventDateHelper
import java.util.concurrent.TimeUnit
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import kotlin.jvm.internal.Ref
import kotlin.jvm.internal.Ref.ObjectRef
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import listeners.SeriesJoinUnjoinListener
import pass.bottomsheet.TbPassBottomSheet as PassBottomSheet
import pass.bottomsheet.TbPassBottomSheet
import share.ReferralShareHelper
import retrofit2.HttpException
import app.valtara.LegacyModule
import utils.ShareUtils
import timer.CountDownTimerViewModel
import tracking.CourseLessonCompletedEvent
import tracking.LessonCompletedEvent
import tracking.LessonPageVisitEvent
import tracking.LessonViewedEvent
import app.events.Event
import utils.StringUtils
import utils.Dimens as DimenUtils

/**
 * Runs on whatever dispatcher the caller uses; saveEntity launches it on Dispatchers.IO. The
 * request's isSaveRequest picks the suspend save or unsave call and the matching success message.
 * The toast is shown only after that call returns, on the main dispatcher, because the surrounding
 * coroutine runs on a background thread. Any exception from either call is caught here, logged,
 * and reported as a toast that includes the exception message, so it never reaches the launching
 * scope.
 */
suspend fun LessonFragment.saveUnSaveEntity(
    saveEntityRequest: SaveEntityRequest,
    viewModel: LessonsExploreViewModel
) {
    try {
        val toastMsg =
            if (saveEntityRequest.isSaveRequest) {
                viewModel.saveLesson(saveEntityRequest)
                getString(R.string.lesson_saved_success_text)
            } else {
                viewModel.unSaveLesson(saveEntityRequest)
                getString(R.string.you_removed_saved_lesson)
            }

        withContext(Dispatchers.Main) {
            ToastUtils.showToast(context, toastMsg)
        }
    } catch (e: Exception) {
        Log.d("SPEED", "saveUnSaveEntity: ${e.message}")
        withContext(Dispatchers.Main) {
            ToastUtils.showToast(context, "Something went wrong! ${e.message}")
        }
    }
}

/**
 * Bridges Glide's RequestListener to ImageUtils.ImageLoadListener for the preload in loadImage.
 * Both callbacks return false, which tells Glide the event was not consumed, so Glide's own
 * failure and delivery handling still runs after the callback.
 */
class GlideDrawableListener(
    private val callback: ImageUtils.ImageLoadListener,
    private val drawableRef: ObjectRef<Drawable>
) : RequestListener<Drawable> {

    override fun onLoadFailed(
        e: GlideException?, model: Any?, target: GlideTarget<Drawable>, isFirstResource: Boolean
    ): Boolean {
        // The also block runs first, so the listener hears of the failure before false is handed
        // back to Glide.
        return false.also { callback.onLoadFailed() }
    }

    override fun onResourceReady(
        resource: Drawable, model: Any, target: GlideTarget<Drawable>, dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        // The drawable is stored in the shared ObjectRef before the listener is notified, so
        // anything reading the reference from inside onResourceReady already sees it.
        return false.also {
            drawableRef.element = resource
            callback.onResourceReady(resource)
        }
    }
}

/**
 * Returns the same fragment instance on every call, so it can stand in wherever a () -> Fragment
 * producer is expected.
 */
class FragmentProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke() = fragment
}

/**
 * Builds a fresh LessonsExploreViewModel2 from the fragment's current resources on every invoke;
 * it keeps no instance itself.
 */
private class ResourcesProvider(private val fragment: LessonFragment) : () -> LessonsExploreViewModel2 {
    override fun invoke() = LessonsExploreViewModel2(resources = fragment.resources)
}

/**
 * Calls the owner producer on every invoke rather than once, so the store is looked up lazily from
 * whatever owner the producer returns at that moment.
 */
class ViewModelStoreProvider(private val ownerProducer: () -> ViewModelStoreOwner) :
    () -> ViewModelStore {
    override fun invoke() = ownerProducer().viewModelStore
}

/**
 * Needs its arguments bundle before onViewCreated. readArguments fills the lateinit moduleId and
 * courseId from it, and the getters, analytics builders and launchers read them without checks, so
 * a bundle with neither "module_id" nor the id keys makes the first read throw
 * UninitializedPropertyAccessException. closeExplore also casts the host to
 * LessonsExploreActivity.
 */
class LessonFragment : BaseFragment() {
    companion object Factory {
        /**
         * The bundle becomes the arguments as is; its keys are the ones readArguments and
         * loadLessonData look for, such as "module_id", "course_id", "parent_id", "parent_type"
         * and "should_auto_start".
         */
        fun newInstance(bundle: Bundle): LessonFragment {
            val fragment = LessonFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Set once PelvoLinSkippedDialog has been shown for a masterclass without sharing; the back
     * handler then stops offering the skipped-entities dialog and falls through to its other
     * branches.
     */
    private var isMasterclassDialogShown = false

    lateinit var lessonNavigator: LessonsExploreSharedViewModel

    lateinit var lessonTracker: VideoDownloadViewModel

    /**
     * Set when a video, test, test analysis or coding module is launched and when
     * handleToolbarDownload finds a running download. Once true, back press on a masterclass no
     * longer shows the skipped-entities dialog.
     */
    private var downloadStarted = false
    /**
     * Recomputed by handleToolbarDownload for each module list; true means at least one module is
     * in one of the listed running download states.
     */
    private var downloadInProgress = false
    /**
     * Copied from response.shouldShowLessonCompletion. startModuleIfReady does nothing unless it
     * is exactly true, so null (no response yet) and false both skip completion tracking and the
     * animations.
     */
    private var isDownloadable: Boolean? = null

    private var isAdapterVisible = false
    /**
     * The pass bottom sheet built lazily by showTestPassSheet and reused on later calls; onResume
     * and dismissSheets dismiss it.
     */
    private var countdownHolder: GetTestbookPassBottomSheet? = null
    private var bottomSheet: TbPassBottomSheet? = null
    private var referralShareHelper: ReferralShareHelper? = null
    private var hasSectionData: Boolean = false
    private var isMasterclass: Boolean = false
    private lateinit var itemDecorator: ExploreItemDecorator
    private var passBottomSheet: TbPassBottomSheet? = null
    /**
     * Seconds spent on the screen, advanced once per second by the interval from startElapsedTimer
     * and reported in the completion analytics built by createLessonAnalytics.
     */
    private var elapsedSeconds: Long = 0L
    private var salesPrice: Int? = null
    /**
     * Read and set only by trackLessonPageVisited, which sets it after its first course or premium
     * page-visit event so later list loads don't send that event again.
     */
    private var isLessonLocked: Boolean = false

    lateinit var binding: HomeScreenBinding

    private var chapterTitle: String? = null

    private var sectionTitle: String? = null
    private var courseName: String? = null
    private var attemptedModuleId: String? = null
    private var isFavouriteSelected: Boolean = false
    private var isSelectCourse: Boolean = false
    private var canShare: Boolean = false
    private var isBottomPaddingNeeded = false
    private var fromExamScreen = false

    // When set, the saved entity is attached to the parent instead of the class
    private var hasParentInfo: Boolean = false
    /**
     * Copied from response.targets. Wherever the list is non-empty, the first target's title, if
     * not empty, becomes the target attribute of analytics events; getFirstTarget also requires a
     * non-empty id.
     */
    private var targets: List<Target>? = null
    private var demoLesson: Boolean = false
    private var isPaidCourse: Boolean = false
    private var pitchId: String? = null
    /**
     * Holds the reminder state: copied from response.reminderFlag, passed to setReminder, flipped
     * on each remind-button click and used to draw the button.
     */
    private var isBackPressEnabled: Boolean = false
    /**
     * Copied from response.isLessonResumed. trackModuleStart reports a resumed lesson when this is
     * true and the lesson isn't marked started, and for non-masterclass lessons the back handler
     * calls hideLoader instead of trackLessonDetails while it is set.
     */
    private var isLive: Boolean = false
    private var lessonName: String? = null
    private var layoutManager: LinearLayoutManager? = null
    private lateinit var adapter: DashboardAdapter
    private var isSaved = false
    private var analyticsFlow: VelviRaEnrollDialog? = null
    private var isLessonPaid = false
    private var isLiveFlow: Boolean = false
    private var groupTag: String? = null
    private var groupTagId: String? = null
    /**
     * Countdown to a class that goes live within the hour. updateLiveStatus cancels and replaces
     * it each time it takes that branch, and onPause cancels it.
     */
    private var autoStartTimer: CountDownTimer? = null
    private var isDarkTheme: Boolean = false
    private var goalTitle: String? = null
    /**
     * Copied from response.shouldWaitBeforeScroll; when true, scheduleScroll waits 8000 ms instead
     * of 500 ms before scrolling to the saved position.
     */
    private var isAutoStartEnabled: Boolean = false
    private var goalId: String? = null
    private var dialogFragment: DialogFragment? = null

    /**
     * Empty until readArguments finds "parent_id". It is used as the saved entity's parent, as the
     * parent segment of the share link and as the parent of masterclass launches.
     */
    private var parentId: String = ""
    private var parentType: String = ""
    private var timeFormat: String? = null
    /**
     * From the "category" argument. The value "AllChapters" is reported as "specificChapter" in
     * lesson analytics, and "AllChapters" or "continueLesson" pick the chapter screen title.
     */
    private var category: String = ""
    private var classId: String = ""
    /**
     * From the "screen" argument; "screen_subject" and "screen_landing" pick the subject and
     * landing screen titles in the analytics builders.
     */
    private var screenName = ""

    /**
     * Scoped to this fragment by viewModels and built through ViewModelProviderFactory with the
     * fragment's resources the first time it is read, so the same instance is kept across
     * configuration changes.
     */
    private val viewModel: LessonViewModel by viewModels {
        ViewModelProviderFactory(LessonViewModel::class) {
            LessonViewModel(resources)
        }
    }

    // The screen's members as its code reads them (view model, ids, binding).
    @JvmName("viewModelOf") private fun getViewModel() = viewModel
    /**
     * Reads moduleId on every access, so it throws just like moduleId until readArguments has set
     * it.
     */
    private val moduleId2: String get() = moduleId
    @JvmName("moduleIdOf") private fun getModuleId2() = moduleId
    @JvmName("courseIdOf") private fun getCourseId() = courseId
    @JvmName("bindingOf") private fun getBinding() = binding
    @JvmName("sharedViewModelOf") private fun getLessonsExploreSharedViewModel() = lessonsExploreSharedViewModel
    @JvmName("downloadViewModelOf") private fun getVideoDownloadViewModel() = videoDownloadViewModel

    /** Feedback can be given (its questions loaded): the rating sheet is shown. */
    private fun setFeedbackAvailable(available: Boolean) {
        // A false value does nothing; a sheet already on screen is left as it is.
        if (available) showFeedbackDialog()
    }

    /**
     * text1 carries the button label and text2 the action key that trackAction reports.
     */
    private fun buildButtonTextState(text: String, action: String) =
        ButtonTextState().apply { text1 = text; text2 = action }

    /**
     * Copied from response.hasAccess; while false, onModuleClicked asks for the purchase state
     * instead of opening any module.
     */
    private var hasAccess = false
    private var lessonType: String? = null
    private var sectionId: String = ""
    private var chapterId: String? = null

    /**
     * The module list last received, from applyLessonResponse or updatedModuleListLive;
     * scrollToModule searches it for the module's position.
     */
    private var displayItems: List<Any>? = null
    private var isCourseEnrolled: Boolean? = false
    private var seriesId: String? = null
    private var seriesName: String = ""
    /**
     * The list handed to the adapter by onLessonSuccess. When its first entry is a masterclass
     * series it is replaced in place by the header model before submission; isModuleInList
     * searches it.
     */
    private var lessonItems: MutableList<Any>? = null
    private var feedbackShown = false
    private var isLoadingLesson: Boolean = false
    private var totalScrollRange = -1
    private var isExpanded: Boolean = true
    /**
     * Set by openTest and onCurrentModuleChanged, and cleared by openTestAnalysis and by a
     * ModuleAlreadyAttemptedParams event for the attempted module. Together with shouldDelayStart
     * it delays the greeting animations.
     */
    private var isAutoStartPending: Boolean = false
    private var sourceScreen: String = ""
    private var nextLessonId: String = ""
    private var quizAutoStartCancelled = false

    /**
     * Set when a module screen is launched, and cleared by loadLessonData and after a module list
     * is submitted.
     */
    private var hasLaunched: Boolean = false
    private var isFirstLoad: Boolean = true

    /**
     * Holds only the elapsed-seconds interval. onStop clears it, onStart restarts the interval
     * when it is empty, and onDestroy disposes it for good.
     */
    private val disposables = CompositeDisposable()

    /**
     * Returns an event with only its defaults unless both courseName and lessonName are known. In
     * that case it gets the lesson and course ids and names, the product type, and the first
     * target's title when that title is non-empty; the other event builders below follow the same
     * both-names rule.
     */
    private fun getCourseEvent(): CourseEvent {
        val event = CourseEvent()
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

    /**
     * getContentIfNotHandled yields the value only to the first reader, so a redelivered event is
     * ignored. Only an explicit false opens the pass sheet; true or an already consumed event do
     * nothing.
     */
    private fun onSeriesStatusLoaded(event: Event2<Boolean>) {
        val status = event.getContentIfNotHandled()
        if (status != null && !status) {
            showTestPassSheet()
        }
    }

    /**
     * The button's current selection decides the request: an unselected icon sends a save and a
     * selected one an unsave. The parent is taken from the arguments when hasParentInfo is set,
     * otherwise it is the class with courseId. The icon flips right after the request is launched,
     * without waiting for the background call, which reports its own outcome as a toast.
     */
    private fun onSaveClicked(saveButton: ImageView) {
        val request = SaveEntityRequest()
        request.lid = getModuleId2()
        request.saveRequest = !saveButton.isSelected
        if (hasParentInfo) {
            request.pType = parentType
            request.pid = parentId
        } else {
            request.pType = "class"
            request.pid = getCourseId()
        }
        saveEntity(request)
        saveButton.isSelected = !saveButton.isSelected
    }

    /**
     * lessonId is set even when the names are missing; every other field follows the both-names
     * rule of getCourseEvent.
     */
    private fun getLessonTrackEvent(clickText: String, clickType: String): LessonTrackEvent {
        val event = LessonTrackEvent()
        event.lessonId = getModuleId2()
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

    /**
     * A null value is ignored. Joining shows a toast and sends the joined event, while leaving
     * sends the unjoined event. Either way the join bar is hidden after joining and shown after
     * leaving, and the adapter is told the new enrolment.
     */
    private fun onJoinStateChanged(joined: Boolean?) {
        joined?.let {
            if (it == true) {
                ToastUtils.show(context, getString(com.dornerio.tbapp.R.string.masterclass_join_toast_msg))
                trackMasterclassJoined()
            } else {
                trackMasterclassUnjoined()
            }
            setJoinVisibility(if (it) View.GONE else View.VISIBLE)
            adapter.setSeriesEnrolled(it)
        }
    }

    /**
     * Builds the share link by filling the template's {id} with the module id and {parentId} with
     * parentId, so an empty parentId leaves that path segment empty. The message's {lessonName}
     * takes the lesson name, and the link is appended after a blank line. Both the share and the
     * share event are skipped while lessonName is null, and nothing is shared if
     * referralShareHelper has not been created.
     */
    private fun onShareClicked() {
        val url = "https://link.app.example/abcdef12345?\$deeplink_path=exampleapp://app/galveVan/sections/{parentId}/lessons/{id}"
            .replace("{id}", getModuleId2())
            .replace("{parentId}", parentId)
        Log.d("SPEED", "bind: $url")
        lessonName?.let { name ->
            val message = getString(R.string.share_study_tab_lesson_message)
                .replace("{lessonName}", name)
            referralShareHelper?.share("$message\n\n$url")
        }
        lessonName?.let { name ->
            trackSpecificLessonShared(getModuleId2(), name)
        }
    }

    /**
     * The dialog offers the opposite of the current state: joining when the user is not joined and
     * leaving when joined. The event's content is consumed once, so a redelivery does not reopen
     * the dialog.
     */
    private fun onMasterclassJoinUnjoin(event: Event2<MasterclassJoinUnjoinData>) {
        val data = event.getContentIfNotHandled()
        if (data != null) {
            SeriesJoinUnjoinDialog(
                data.seriesTitle,
                data.id,
                !data.isCurrentlyJoined,
                object : SeriesJoinUnjoinListener {
                    override fun onConfirmed(itemID: String) {
                        // Confirming flips the current join state, both in the view model and in
                        // the adapter.
                        viewModel.joinMasterclassSeries(!data.isCurrentlyJoined, itemID)
                        adapter.setSeriesEnrolled(!data.isCurrentlyJoined)
                    }
                }
            ).show(parentFragmentManager, SeriesJoinUnjoinDialog.TAG)
        }
    }

    /**
     * Used when sharing through the parent is not enabled (canShare false); the name and URL come
     * from the UI components of the last response.
     */
    private fun onShareLessonClicked(components: LessonUiComponents) {
        ShareUtils.shareLesson(requireContext(), components.lessonName, components.sharingUrl)
    }

    /**
     * Same both-names rule as getCourseEvent, with the screen attribute chosen by isSelectCourse.
     */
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
            if (isSelectCourse) {
                event.screen = "SelectCourse"
            } else {
                event.screen = "LearnCourse"
            }
        }
        return event
    }

    private fun onWeldeZoTextLoaded(triple: WhatsappTextTriple?) {
        showWeldeZoPopUp(triple)
    }

    /**
     * A successful load sets the drawable as the header background, and a failure falls back to
     * bg_blue_dark. The header is looked up through view at callback time, so a success that
     * arrives after the view is gone sets nothing.
     */
    private fun loadHeaderBackground(url: String) {
        loadImage(url, object : ImageUtils.ImageLoadListener {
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

    /**
     * Same both-names rule as getCourseEvent, plus click text, type and the screen chosen by
     * isSelectCourse.
     */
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

    /**
     * preload loads the image into Glide's cache without a view target, so the result reaches the
     * screen only through the listener; the request options come from ImageUtils with
     * bg_blue_dark.
     */
    private fun loadImage(url: String, listener: ImageUtils.ImageLoadListener) {
        val drawableRef = ObjectRef<Drawable>()
        val context: Context = requireContext()
        Glide.with(requireContext()).load(url)
            .apply(ImageUtils.getRequestOptions(context, R.drawable.bg_blue_dark))
            .listener(GlideDrawableListener(listener, drawableRef)).preload()
    }

    /**
     * Opens the pass sheet for a video download with the module id as the item. The sheet is kept
     * in passBottomSheet so onResume and dismissSheets can dismiss it.
     */
    private fun showVideoDownloadPassSheet() {
        val bundle = TBPassBottomSheetBundle(
            "GalveVan", "Video Download Icon", false,
            "testPass", "StudyLessonDownload", getModuleId2()
        )
        val args = Bundle()
        args.putParcelable(TbPassBottomSheet.bundleKeyValue, bundle)
        args.putBoolean("fromGalveVan", true)
        passBottomSheet = TbPassBottomSheet.newInstance(args)
        passBottomSheet?.show(parentFragmentManager, TbPassBottomSheet.tagNameValue)
    }

    private fun updateJoinButtonText() {
        val btnTxt = getString(R.string.join_this_series)
        binding.primaryButton.text = btnTxt
    }

    /**
     * Clearing isActive re-enables the next module launch, since every open method returns early
     * while it is set.
     */
    private fun hideLoader() {
        viewModel.isActive = false
    }

    /**
     * The elevation keeps the join bar above the list; the button text is refreshed only when the
     * bar is shown.
     */
    private fun setJoinVisibility(visibility: Int) {
        val joinView = binding.frameContainer
        joinView.visibility = visibility
        joinView.elevation = 8f
        if (visibility == View.VISIBLE) updateJoinButtonText()
    }

    /**
     * Unlike the other builders, this fills every field even when names are missing, using empty
     * strings for a missing course name, module name, goal id or goal title.
     */
    private fun getReminderEvent(isReminderSet: Boolean): ReminderEvent {
        val event = ReminderEvent()
        event.courseId = getCourseId()
        event.courseName = courseName ?: ""
        event.lessonId = getModuleId2()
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

    /**
     * The checks are ordered. An ended enrolment only shows a toast. A locked course opens the
     * enrol dialog for a select course and the pass sheet otherwise. enrollNow closes the screen
     * through the host activity. When none of the three flags is set, nothing happens.
     */
    private fun handleCoursePurchasedData(data: LessonCoursePurchasedData) {
        if (data.enrollmentOver) {
            ToastUtils.show(requireContext(), "Enrollment Over")
        } else if (data.courseLocked) {
            if (isSelectCourse) {
                showEnrollDialog()
            } else {
                showTBPassSheet()
            }
        } else if (data.enrollNow) {
            closeExplore()
        }
    }

    /**
     * -2 is ViewGroup.LayoutParams.WRAP_CONTENT. The tag gets brand-new zero-margin params, which
     * carry none of the constraints it had before.
     */
    private fun resetLessonTagMargins() {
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

    /**
     * A null parameter object sends nothing.
     */
    private fun trackAutoStartCancelled(params: LessonAutoStartCancelledParams?) {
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

    lateinit var courseId2: String

    private var lessonName2: String? = null

    /**
     * Filled from response.posToScroll and used as the index of the list child to scroll to. Null
     * or 0 means no saved-position scroll, and handleToolbarDownload sets it to 0 while a download
     * runs so that scroll is skipped.
     */
    private var downloadStateCode: Int? = null

    /**
     * True once there is nothing to wait for: no live status, metadata to show, or a finished
     * countdown. The back handler then fetches the course status instead of finishing, and
     * loadLessonData passes it to fetchLessonDetails.
     */
    private var isDone = false

    private var lessonFlag: Boolean? = null

    /**
     * Handles three cases. A null status only sets isDone. A status with metadata shows the
     * completed text and hides the live overlay. Otherwise the lesson is upcoming: it either
     * counts down (live within an hour) or shows its scheduled date and time, with masterclass
     * modules locked behind the overlay.
     */
    private fun updateLiveStatus(liveStatus: LessonLiveStatus?) {
        if (liveStatus != null) {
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
                // The remind button is wired only for masterclasses without sharing. The click
                // sends the current state to setReminder before flipping it, then redraws the
                // button and reports the new state.
                if (isMasterclass && !canShare)    {
                    binding.remindBtn.setThrottledClickListener {
                        lessonsExploreSharedViewModel.setReminder(
                            getModuleId2(),
                            getCourseId(),
                            isBackPressEnabled,
                            lessonName2
                        )

                        isBackPressEnabled = !isBackPressEnabled
                        setReminderButton(isBackPressEnabled)
                        trackCourseEvent(isBackPressEnabled)
                    }

                    setReminderButton(isBackPressEnabled)
                }

                isDone = false
                if (liveStatus.isLiveIn1Hr) {
                    view?.findViewById<TextView>(R.id.lesson_was_live_tv)?.visibility = View.GONE
                    view?.findViewById<TextView>(R.id.lesson_was_live_date_tv)?.visibility =
                        View.GONE

                    showLiveLockOverlay(isMasterclass)
                    val timeRemaining = liveStatus.time
                    // time must be non-null in this branch, or the !! throws.
                    val formattedTime = formatCountdown(timeRemaining!!, liveStatus.isNonLiveLessonNotAvailable)

                    view?.findViewById<TextView>(R.id.student_enrolled_tv)?.visibility = View.VISIBLE
                    view?.findViewById<TextView>(R.id.student_enrolled_tv)?.text =
                        formattedTime

                    binding.headerMasterclass.tvStatus.text = formattedTime

                    // Cancelling first keeps only one timer writing to the header when the live
                    // status is fetched again, as can happen after each resume.
                    autoStartTimer?.cancel()
                    // Ticks every 1000 ms from the remaining time. When it finishes, it marks the
                    // lesson done and fetches the live status again, which redraws the header
                    // through this method.
                    autoStartTimer = object : CountDownTimer(timeRemaining, 1000) {
                        override fun onFinish() {
                            // These callbacks can fire after the fragment detaches, so they update
                            // only while a context is present.
                            context?.let {
                                isDone = true
                                onResumeLoadChanged(true)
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
                                if (isMasterclass) {
                                    binding.headerMasterclass.dateTimeGroup.visibility = View.GONE
                                    binding.headerMasterclass.masterclassGroup.visibility = View.VISIBLE
                                }
                            }
                        }
                    }.start()

                    // Content that is not a live class asks the user to wait until it is
                    // available; a live class also shows the streaming icon.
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
                    // Formats the parsed start time twice: as the day plus the abbreviated month,
                    // and as 12-hour time with an AM/PM marker.
                    val lessonStartTime = DateUtils3.parseDate(liveStatus.lessonStartTime)
                    binding.headerMasterclass.tvDate.text =
                        DateFormat.format("dd MMM", lessonStartTime)
                    binding.headerMasterclass.tvTime.text =
                        DateFormat.format("hh:mm a", lessonStartTime)

                    binding.headerMasterclass.tvStatus.text = liveStatus.status
                    if (isMasterclass && canShare) {
                        binding.headerMasterclass.dateTimeGroup.visibility = View.GONE
                        binding.headerMasterclass.masterclassGroup.visibility = View.VISIBLE
                    }
                }
            }
        } else {
            isDone = true
        }
        // These three run after every branch, including the null status.
        scheduleScroll()
        hideLoading()
        startModuleIfReady()
    }

    /**
     * A missing instructor image or name hides that view with INVISIBLE, which keeps its space in
     * the header layout.
     */
    private fun bindInstructor(response: LessonResponse) {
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

    /**
     * entityId is always filled, but the name, product and context fields only when both
     * lessonName2 and courseName are known. With addPitchEvent, the pitched id is goalId unless it
     * is null or empty, in which case courseId is used. The pitched name is goalTitle, or classId
     * when goalTitle is empty, or courseName when goalTitle is null. The group tag pair is added
     * only when both tag and id are non-empty.
     */
    private fun buildEventAttributes(
        eventType: String,
        ctaText: String,
        addPitchEvent: Boolean = false
    ): SelectLessonStartedResumedEventAttributes {
        val selectLessonStartedResumedEventAttributes =
            SelectLessonStartedResumedEventAttributes().apply {
                this.entityId = getModuleId2()
            }

        lessonName2?.takeIf { courseName != null }?.also {
            selectLessonStartedResumedEventAttributes.also {
                it.entityName = lessonName2!!
                it.productName = courseName!!
                it.productId = getCourseId()
                if (addPitchEvent) {
                    it.pitchedProductID = goalId?.takeIf { it.isNotEmpty() } ?: getCourseId()
                    it.pitchedProductName =
                        goalTitle?.let { title -> if (title.isEmpty()) classId else title }
                            ?: courseName!!
                }
                it.type = eventType
                it.clickText = ctaText
                it.screen = "Lesson"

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
        if (groupTagId != null && groupTag != null) {
            selectLessonStartedResumedEventAttributes.run {
                this.groupTag = groupTag
                this.groupTagID = groupTagId
            }
        }
        return selectLessonStartedResumedEventAttributes
    }

    /**
     * Loading shows the shimmer, Success goes to onLessonSuccess and Error to handleError; the
     * observer forwards results here only after loadLessonData has run.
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
     * Connectivity at the time of the error picks the empty state: a connected device shows the
     * server-error state and reports the error, an offline one shows the no-network state.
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

    private var actionHandled: Boolean = false

    lateinit var moduleId: String

    private var examName: String = ""

    private var hasError: Boolean = false

    private var shouldDelayStart: Boolean = false

    /**
     * Only a LessonResponse payload is handled; any other success data is ignored. The header and
     * fields are filled first, then the shimmer is shown again while the live status loads, since
     * updateLiveStatus hides it. The module list is processed only when non-empty, and that is
     * also the only path that sends the page-visited event and checks downloads.
     */
    private fun onLessonSuccess(result: RequestResult.Success<*>) {
        when (val data = result.data) {
            is LessonResponse -> {
                isLoadingLesson = false
                bindLessonComponents(data.uiComponents)
                bindInstructor(data)
                applyLessonResponse(data)
                showLoading()
                viewModel.fetchLiveStatus()
                // The next-activity and section navigation is bound only while
                // CountDownTimerViewModel reports playing.
                if (CountDownTimerViewModel.isPlaying())
                    bindLessonResponse(data)
                if (data.isLessonCompleted == true) {
                    markLessonComplete()
                }
                if (!data.moduleList.isNullOrEmpty()) {
                    lessonItems = data.moduleList as MutableList<Any>
                    // indexOfFirst gives -1 when there is no series item, so the header model is
                    // built only when the series sits at index 0.
                    val masterModuleIndex = lessonItems?.indexOfFirst { it is MasterclassSeriesItem }
                    if (masterModuleIndex == 0) {
                        val masterItem = lessonItems?.getOrNull(0) as? MasterclassSeriesItem
                        val cal = masterItem?.calcProperties?.colorTheme
                        lessonType = masterItem?.properties?.title.orEmpty()
                        seriesId = masterItem?._id.orEmpty()
                        // The response's own start and end times take precedence over the series'
                        // times when present.
                        val masterModuleTheme = MasterclassUISeriesDetailsModel(
                            masterItem?._id,
                            masterItem?.properties?.title,
                            masterItem?.properties?.uspArray,
                            masterItem?.properties?.schedule?.days.orEmpty(),
                            masterItem?.isSeriesEnrolledByUser(),
                            MasterclassUISeriesActivityTagProperties(
                                masterItem?.properties?.activityTags?.getOrNull(0)?.title,
                                cal?.darkTheme,
                                cal?.darkBgTheme,
                                cal?.lightTheme,
                                cal?.lightBgTheme
                            ),
                            data.startTime
                                ?: masterItem?.properties?.startTime,
                            data.endTime
                                ?: masterItem?.properties?.endTime
                        )
                        lessonItems?.let {
                            // Replaces the series item in the very list about to be submitted, so
                            // the adapter sees the header model at position 0.
                            it[0] = masterModuleTheme
                            setJoinVisibility(if (masterItem?.isSeriesEnrolledByUser() == true) View.GONE else View.VISIBLE)
                        }
                    }
                    trackLessonPageVisited()
                    // The download check runs before submission, so items already carry
                    // shouldStart = false when the adapter binds them.
                    handleToolbarDownload(lessonItems.orEmpty())
                    adapter.submitList(lessonItems)
                    hasLaunched = false
                }
            }
        }
    }

    /**
     * A set reminder draws an outlined button: transparent fill, a 4 px stroke, and icon and text
     * in the theme's button colour. An unset one draws a filled green button with white icon and
     * text and no stroke.
     */
    private fun setReminderButton(isSet: Boolean) {
        val drawableRes = if (isSet) {
            R.drawable.ic_bell_tick_notification_without_bg
        } else {
            com.dornerio.tbapp.resource_module.R.drawable.ic_social_media
        }
        binding.secondaryButton.icon = getThemedDrawable(drawableRes)

        val color = getThemeColorStateList(R.attr.button_background_color)
        if (isSet) {
            binding.secondaryButton.backgroundTintList = getColorStateList(R.color.transparent)
            binding.secondaryButton.strokeColor = color
            binding.secondaryButton.strokeWidth = 4
            binding.secondaryButton.iconTint = color
            binding.secondaryButton.setTextColor(color)
            binding.secondaryButton.text =
                resources.getString(R.string.reminder_set)
        } else {
            binding.secondaryButton.strokeWidth = DimenUtils.dpToPx(0)
            binding.secondaryButton.backgroundTintList =
                getColorStateList(R.color.green60)
            binding.secondaryButton.iconTint = getColorStateList(R.color.white)
            binding.secondaryButton.setTextColor(getColorStateList(R.color.white))
            binding.secondaryButton.text =
                resources.getString(com.dornerio.tbapp.resource_module.R.string.remind_me_for_next_class)
        }
    }

    /**
     * Returns an object with only its defaults unless both names are known. The screen title and
     * name depend on where the lesson was opened: "AllChapters" or "continueLesson" give the
     * chapter screen, otherwise screenName picks the subject or landing screen, and no match sets
     * neither. From the exam screen only the title is set, with {examName} filled in. For example,
     * category "continueLesson" with group G gives the title "Study Lesson Chapter - G".
     */
    private fun createLessonAnalytics(): NpsService {
        val data = NpsService()
        if (courseName != null && lessonName != null) {
            if (category == "AllChapters") {
                data.setCategory("specificChapter")
            } else {
                data.setCategory(category)
            }
            data.setModuleId(moduleId2)
            data.setLessonName(lessonName!!)

            if (!fromExamScreen) {
                when {
                    category == "AllChapters" || category == "continueLesson" -> {
                        data.setScreenTitle(
                            "Study Lesson Chapter" + " - " + AppPrefs.getGalveVanGroup()
                        )
                        data.setScreenName("Study Lesson Chapter")
                    }
                    screenName == "screen_subject" -> {
                        data.setScreenTitle(
                            "Study Lesson Subject"
                                .plus(" - ${AppPrefs.getGalveVanGroup()}")
                        )
                        data.setScreenName("Study Lesson Subject")
                    }
                    screenName == "screen_landing" -> {
                        data.setScreenTitle(
                            "Study Lesson"
                                .plus(" - ${AppPrefs.getGalveVanGroup()}")
                        )
                        data.setScreenName("Study Lesson")
                    }
                }
            } else {
                data.setScreenTitle(
                    "Specific Exam Screen ~ {examName}"
                        .replace("{examName}", examName)
                )
            }

            data.setGalveVanGroup(AppPrefs.getGalveVanGroup())
            data.setElapsedSeconds(elapsedSeconds)

            if (targets != null && !targets.isNullOrEmpty() && targets?.get(0)?.title != null && targets?.get(
                    0
                )?.title?.isNotEmpty() == true
            ) {
                data.setTargetTitle(targets?.get(0)?.title!!)
            }

            data.setParentId(parentId)
            data.setChapterId(chapterId)
            data.setSectionTitle(sectionTitle)
            data.setChapterTitle(chapterTitle)
        }

        return data
    }

    /**
     * The value must not be null, or the !! throws. True marks the lesson complete and closes the
     * screen. False closes it directly after an error or for a masterclass, and otherwise shows
     * the skipped-entities dialog. Both courseStatusLive and progressVisibleData end here.
     */
    private fun onCloseRequested(response: Boolean?) {
        if (response!!) {
            markLessonComplete()
            requireActivity().finish()
        } else {
            if (hasError || isMasterclass) {
                requireActivity().finish()
            } else {
                showEntitiesSkippedDialog()
            }
        }
    }

    /**
     * Shows only the minutes within the hour and the seconds within the minute; hours are dropped.
     * For 3 725 000 ms, 62 total minutes minus 60 gives 2, and 3725 seconds minus 3720 gives 5, so
     * {time} becomes "02 : 05". The upcoming-class flag picks between the two message templates.
     */
    private fun formatCountdown(millisUntilFinished: Long, isUpcomingClass: Boolean): String {
        timeFormat = "%02d : %02d"
        val template = if (isUpcomingClass) {
            requireContext().getString(com.dornerio.tbapp.resource_module.R.string.masterclass_will_be_available_in)
        } else {
            requireContext().getString(com.dornerio.tbapp.resource_module.R.string.masterclass_will_be_live)
        }
        val time = String.format(
            timeFormat.orEmpty(),
            TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) - TimeUnit.HOURS.toMinutes(
                TimeUnit.MILLISECONDS.toHours(millisUntilFinished)
            ),
            TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(
                TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)
            )
        )
        return template.replace("{time}", time)
    }

    /**
     * Same screen and category rules as createLessonAnalytics, except that the module id is set
     * even when names are missing and the event name and action come from the first two arguments.
     */
    private fun createTrackingEvent(
        event: String,
        eventAction: String,
        isAnalyticsEnabled: Boolean
    ): SeriesRepository {
        val data = SeriesRepository()

        data.setModuleId(moduleId2)

        if (lessonName != null && courseName != null) {
            data.setLessonName(lessonName!!)
            if (category == "AllChapters") {
                data.setCategory("specificChapter")
            } else {
                data.setCategory(category)
            }

            data.setEventName(event)
            data.setEventAction(eventAction)

            if (!fromExamScreen) {
                when {
                    category == "AllChapters" || category == "continueLesson" -> {
                        data.setScreenTitle(
                            "Study Lesson Chapter" + " - " + AppPrefs.getGalveVanGroup()
                        )
                        data.setScreenName("Study Lesson Chapter")
                    }
                    screenName == "screen_subject" -> {
                        data.setScreenTitle(
                            "Study Lesson Subject"
                                .plus(" - ${AppPrefs.getGalveVanGroup()}")
                        )
                        data.setScreenName("Study Lesson Subject")
                    }
                    screenName == "screen_landing" -> {
                        data.setScreenTitle(
                            "Study Lesson"
                                .plus(" - ${AppPrefs.getGalveVanGroup()}")
                        )
                        data.setScreenName("Study Lesson")
                    }
                }
            } else {
                data.setScreenTitle(
                    "Specific Exam Screen ~ {examName}"
                        .replace("{examName}", examName)
                )
            }

            if (targets != null && !targets.isNullOrEmpty() && targets?.get(0)?.title != null && targets?.get(
                    0
                )?.title?.isNotEmpty() == true
            ) {
                data.setTargetTitle(targets?.get(0)?.title!!)
            }

            data.setGalveVanGroup(AppPrefs.getGalveVanGroup())

            data.setParentId(parentId)
            data.setChapterId(chapterId)
            data.setSectionTitle(sectionTitle)
            data.setChapterTitle(chapterTitle)
        }

        return data
    }

    /**
     * A Boolean success value is copied into hasError, and an error sets it; loading and any other
     * payload leave it untouched. onCloseRequested and the skipped-entities dialog read it.
     */
    private fun onStatusChanged(status: RequestResult<*>?) {
        when (status) {
            is RequestResult.Loading -> null
            is RequestResult.Success -> {
                val result = status.data
                if (result is Boolean) {
                    hasError = result
                }
            }
            is RequestResult.Error -> hasError = true
            else -> null
        }
    }

    /**
     * Returns the first target only when its id is non-empty, so the join events never get a
     * target with a blank id from here.
     */
    private fun getFirstTarget(): Target? {
        return if (!targets?.firstOrNull()?.id.isNullOrEmpty()) {
            targets?.firstOrNull()
        } else {
            null
        }
    }

    /**
     * Only a success updates the screen; loading and errors leave the titles as they were.
     */
    private fun onSectionResult(result: RequestResult<SectionDetailsResponse>) {
        when (result) {
            is RequestResult.Success -> applySectionDetails(result)
            else -> {
            }
        }
    }

    private fun closeExplore() {
        (activity as LessonsExploreActivity).onLessonClosed()
    }

    /**
     * Inside apply, unqualified names such as chapterTitle resolve to the section's properties, so
     * the fragment's fields are written through this@LessonFragment. Subject and chapter labels
     * are shown only when present, and the section title falls back to an empty string.
     */
    private fun applySectionDetails(result: RequestResult.Success<SectionDetailsResponse>) {
        result.data.section?.apply {
            subjectTitle?.let { name ->
                binding.statText4.visibility = View.VISIBLE
                binding.statText4.text = name
            }
            chapterTitle?.let { name ->
                binding.subtitleText.visibility = View.VISIBLE
                binding.subtitleText.text = name
                this@LessonFragment.chapterTitle = name
            }
            this@LessonFragment.sectionTitle = properties?.title.orEmpty()
            this@LessonFragment.chapterId = chapterId
        }
    }

    /**
     * The rating prompt's {student} placeholder takes the normalized, formatted user name. The
     * sheet is shown on the child fragment manager with the module id as the item.
     */
    private fun showFeedbackDialog() {
        feedbackShown = false
        val feedbackExtras = CommonFeedbackExtras(
            moduleId2,
            "lessons",
            "lessons",
            "",
            lessonName.orEmpty(),
            resources.getString(com.dornerio.tbapp.resource_module.R.string.rate_lesson_quality).replace(
                "{student}",
                NameFormatter.format(NameFormatter.normalize(AppPrefs.getName()))
            ),
            Analytics.getCurrentScreenName(),
            true
        )
        FeedbackBottomSheet.show(requireContext(), childFragmentManager, feedbackExtras)
    }

    /**
     * Without access, every tap only asks the view model for the purchase state. With access, the
     * module type picks the launcher. actionHandled is set before the launcher runs, even if its
     * isActive guard then stops it, and an unknown or null type does nothing.
     */
    private fun onModuleClicked(moduleType: String?) {
        if (!hasAccess) {
            viewModel.fetchPurchasedLesson()
        } else {
            when (moduleType) {
                ModuleTypeKeys.videoType -> {
                    actionHandled = true
                    openVideo()
                }
                ModuleTypeKeys.notesType -> {
                    actionHandled = true
                    openNotes()
                }
                ModuleTypeKeys.codingType -> {
                    actionHandled = true
                    startCodingModule()
                }
                ModuleTypeKeys.practiceType -> {
                    actionHandled = true
                    openLessonPractice()
                }
                ModuleTypeKeys.quizType -> {
                    actionHandled = true
                    openQuiz()
                }
                ModuleTypeKeys.testType -> {
                    actionHandled = true
                    openTest()
                }
                ModuleTypeKeys.cytaNoType -> {
                    actionHandled = true
                    openCytaNo()
                }
                ModuleTypeKeys.testAnalysisType -> {
                    actionHandled = true
                    openTestAnalysis()
                }
                ModuleTypeKeys.reattemptType -> {
                    actionHandled = true
                    openQuestionsReattempt()
                }
            }
        }
    }

    /**
     * Runs only when the response asked for the completion screen. It sends the completion event,
     * registers the module and plays the greeting animations, deferred when a start is pending and
     * shouldDelayStart is set.
     */
    private fun startModuleIfReady() {
        if (isDownloadable == true) {
            trackLessonCompleted()
            CountDownTimerViewModel.registerModule(moduleId2)
            if (isAutoStartPending && shouldDelayStart) {
                // Start after a 6 second delay
                Handler().postDelayed({ scheduleCodingAnimations() }, 6000L)
            } else {
                scheduleCodingAnimations()
            }
        }
    }

    lateinit var courseId: String

    private var coursePremium = false

    private var isAnalyticsFragmentInitialized = false

    /**
     * Stops at the first module in one of the three listed states and marks the download as
     * running and started; if no module is in those states, downloadInProgress ends false. While a
     * download runs, every module item gets shouldStart = false and the saved-position index is
     * zeroed, which disables the delayed scroll. downloadStarted is not cleared by this method.
     */
    private fun handleToolbarDownload(moduleItemsList: List<Any>?) {
        if (!moduleItemsList.isNullOrEmpty()) {
            for (item in moduleItemsList) {
                if (item is ModuleItemViewType) {
                    // Any of these states means a download is still running
                    if (item.downloadState == 2 ||
                        item.downloadState == 7 ||
                        item.downloadState == 6) {
                        downloadInProgress = true
                        downloadStarted = true
                        downloadStateCode = 0
                        break
                    } else {
                        downloadInProgress = false
                    }
                }
            }
            if (downloadInProgress) {
                for (item in moduleItemsList) {
                    if (item is ModuleItemViewType) {
                        item.shouldStart = false
                    }
                }
            }
        }
    }

    /**
     * The sheet is created fresh on every call and kept in bottomSheet for dismissSheets.
     */
    private fun showTBPassSheet() {
        val bottomSheetBundle =
            TBPassBottomSheetBundle("stateHandlingDeepLink", "", false, "testPass", "", "")
        val bundle = Bundle().apply {
            putParcelable(TbPassBottomSheet.bundleKeyValue, bottomSheetBundle)
        }
        bottomSheet = TbPassBottomSheet.newInstance(bundle)
        bottomSheet?.show(parentFragmentManager, "TBPassBottomSheet")
    }

    /**
     * The sheet is built once, with a lambda that reloads the lesson, and then reused. The viewed
     * event is sent on every call, but the sheet is shown only when it isn't already added, so
     * repeated calls don't stack copies.
     */
    private fun showTestPassSheet() {
        if (countdownHolder == null) {
            val title = getString(R.string.study_tab_tb_pass_bottom_sheet_title)
            val description = getString(R.string.study_tab_tb_pass_bottom_sheet_description)
            val highlight = getString(R.string.study_tab_tb_pass_bottom_sheet_highlight)
            val button = getString(R.string.study_tab_tb_pass_bottom_sheet_button)
            val data = GetTestbookPassBundle(title, description, highlight, button)
            countdownHolder = GetTestbookPassBottomSheet(data) { loadLessonData() }
        }
        countdownHolder?.let {
            trackLessonViewed()
            if (!it.isAdded) {
                it.show(requireActivity().supportFragmentManager, "getTestbookPassBottomSheet")
            }
        }
    }

    /**
     * Registered with the fragment as lifecycle owner, so the callback goes away when the fragment
     * is destroyed. Non-masterclass lessons first report lesson details, or clear the launch guard
     * when the lesson is being resumed. Then a masterclass with nothing started and no dialog yet
     * shows the skipped-entities dialog. Without a handled action the activity finishes. With one
     * and a finished lesson, the course status is fetched and onCloseRequested decides. Otherwise
     * the activity finishes.
     */
    private fun registerBackHandler() {
        requireActivity().onBackPressedDispatcher.addCallback(
            this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    isEnabled = true
                    if (!isMasterclass) {
                        if (!isLive) {
                            trackLessonDetails()
                        } else if (!isMasterclass) {
                            hideLoader()
                        }
                    }
                    if (isMasterclass && !isMasterclassDialogShown && !downloadStarted) {
                        showEntitiesSkippedDialog()
                    } else if (!actionHandled) {
                        activity?.finish()
                    } else if (isDone) {
                        viewModel.fetchCourseStatus()
                    } else {
                        activity?.finish()
                    }
                }
            }
        )
    }

    /**
     * Any fragment tagged "dialog" is removed in the same transaction, which is added to the back
     * stack before the dialog is shown. A course lesson gets EntitiesSkippedDialogs with its
     * course ids, and a shareable masterclass gets it with parent ids and no course id. A
     * masterclass without sharing gets PelvoLinSkippedDialog, which also carries pitchId and is
     * recorded in isMasterclassDialogShown for the back handler.
     */
    private fun showEntitiesSkippedDialog() {
        val transaction = requireActivity().supportFragmentManager.beginTransaction()
        val prev = requireActivity().supportFragmentManager.findFragmentByTag("dialog")
        if (prev != null) {
            transaction.remove(prev)
        }
        transaction.addToBackStack(null)
        if (!isMasterclass) {
            dialogFragment = EntitiesSkippedDialogs.newInstance(
                EntitiesLeftDialogParams(
                    moduleId = moduleId,
                    courseId = courseId,
                    isMasterclass = coursePremium,
                    canShare = false,
                    hasError = hasError,
                    lessonName = lessonName2,
                    isDalteVia = isPaidCourse,
                    goalId = goalId ?: "",
                    isSkillCourse = isDarkTheme,
                    parentType = null,
                    parentId = null,
                    pitchId = null
                )
            )
        } else {
            if (canShare) {
                dialogFragment = EntitiesSkippedDialogs.newInstance(
                    EntitiesLeftDialogParams(
                        moduleId = moduleId,
                        courseId = null,
                        isMasterclass = true,
                        canShare = true,
                        parentType = parentType,
                        parentId = parentId,
                        pitchId = null,
                        hasError = hasError,
                        lessonName = lessonName2,
                        isDalteVia = isPaidCourse,
                        goalId = goalId ?: "",
                        isSkillCourse = isDarkTheme
                    )
                )
            } else if (!canShare && isMasterclass) {
                dialogFragment = PelvoLinSkippedDialog.newInstance(
                    EntitiesLeftDialogParams(
                        moduleId = moduleId,
                        courseId = null,
                        isMasterclass = true,
                        canShare = true,
                        parentType = parentType,
                        parentId = parentId,
                        pitchId = pitchId,
                        hasError = hasError,
                        lessonName = lessonName2,
                        isDalteVia = isPaidCourse,
                        goalId = goalId ?: "",
                        isSkillCourse = isDarkTheme
                    )
                )
                isMasterclassDialogShown = true
            }
        }
        dialogFragment?.show(transaction, "entities_skipped_dialog")
    }

    /**
     * Uses the same launch guard as the other open methods. A masterclass opens
     * IxbeVexNotesActivity instead of CodingModuleActivity, and the course launch needs the course
     * and module ids in selvoLiaLiveData to be non-null.
     */
    private fun startCodingModule() {
        if (!viewModel.isActive) {
            actionHandled = true
            downloadStarted = true
            attemptedModuleId = viewModel.selvoLiaLiveData.moduleId
            viewModel.isActive = true
            trackModuleStart("CodingProblem", viewModel.selvoLiaLiveData.moduleName)
            if (!isMasterclass) {
                CodingModuleActivity.start(
                    requireContext(),
                    viewModel.selvoLiaLiveData.courseId!!,
                    viewModel.selvoLiaLiveData.moduleId!!,
                    moduleId,
                    viewModel.selvoLiaLiveData.moduleName,
                    viewModel.selvoLiaLiveData.courseName,
                    demoLesson
                )
            } else {
                IxbeVexNotesActivity.start(
                    requireContext(),
                    viewModel.selvoLiaLiveData.moduleId!!,
                    moduleId,
                    parentType,
                    parentId,
                    viewModel.selvoLiaLiveData.moduleName
                )
            }
        }
    }

    /**
     * Each branch finishes the current activity before starting the next screen. The "Notes" type
     * goes to the overload taking (nextActivity, sectionInfo, moduleName), with serviceContext
     * passed as the module name.
     */
    private fun openNextActivity(nextActivity: NextActivity, serviceContext: String, sectionInfo: SectionInfo) {
        val nextActivityType = nextActivity.type
        val nextActivityID = nextActivity.id
        // Types match case-insensitively. Any unknown type falls through to
        // SyviRixActivity.
        if (nextActivityType.equals("Live Class", true) ||
            nextActivityType.equals("Video", true) ||
            nextActivityType.equals("Doubt Class", true)
        ) {
            requireActivity().finish()
            CourseVideoActivity.start(
                requireContext(),
                courseId,
                nextActivityID,
                true,
                "from_module_list",
                serviceContext,
                sectionInfo.sectionId,
                serviceContext,
                sectionInfo.sectionName,
                isDalteVia = isPaidCourse
            )
        } else if (nextActivityType.equals("Notes", true)) {
            openNextActivity(nextActivity, sectionInfo, serviceContext)
        } else if (nextActivityType.equals("Lesson", true)) {
            requireActivity().finish()
            LessonsExploreActivity.start(requireContext(), courseId, nextActivityID)
        } else {
            requireActivity().finish()
            SyviRixActivity.start(
                requireContext(),
                nextActivityType,
                nextActivityID,
                courseId,
                "from_video_activity",
                sectionInfo.sectionName,
                sectionInfo.sectionId,
                serviceContext
            )
        }
    }

    /**
     * serviceContext must be non-null; bindLessonResponse passes the course name only after
     * checking it is non-empty. The sheet is shown on the fragment's own manager and skipped when
     * that manager is null.
     */
    private fun showNextFragment(sectionInfo: SectionInfo, serviceContext: String?) {
        val fragment = NextActivitiesScheduleFragment.newInstance(
            moduleId = moduleId,
            courseId = courseId,
            instanceFrom = "from_module_list",
            sectionId = sectionInfo.sectionId,
            courseName = serviceContext!!,
            productName = serviceContext,
            sectionName = sectionInfo.sectionName,
            isFromVideoPage = false,
            isSkillCourse = isDarkTheme,
            isDalteVia = isPaidCourse
        )
        val fragmentManager = fragmentManager
        if (fragmentManager != null) {
            fragment.show(fragmentManager, "NEXTFragment")
        }
    }

    /**
     * Posts two runnables on the current thread's looper. After 1 s, the greeting layout and star
     * animation play if the star view exists; after 5 s, a second, delayed greeting animation
     * runs. Both check isAdded because the fragment may be gone by then.
     */
    private fun scheduleCodingAnimations() {
        val handler = Handler()
        handler.postDelayed(
            {
                if (isAdded) {
                    if (view?.findViewById<LottieAnimationView>(UiIds.dancing_star) != null) {
                        ViewUtils.playAnimation(
                            view?.findViewById<ConstraintLayout>(UiIds.greeting_cl),
                            null,
                            27
                        )
                        view?.findViewById<LottieAnimationView>(UiIds.dancing_star)?.playAnimation()
                    }
                }
            },
            1000L
        )
        handler.postDelayed(
            {
                if (isAdded) {
                    if (view?.findViewById<ConstraintLayout>(UiIds.greeting_cl) != null) {
                        ViewUtils.playAnimationDelayed(
                            view?.findViewById<ConstraintLayout>(UiIds.greeting_cl),
                            null,
                            500
                        )
                    }
                }
            },
            5000L
        )
    }

    /**
     * Loading shows both shimmers and hides the banner card; finishing does the reverse.
     */
    private fun setShimmerLoading(isShimmerLoading: Boolean) {
        if (isShimmerLoading) {
            binding.shimmerLayout.visibility = View.VISIBLE
            binding.shimmerLayout.startShimmer()
            binding.bannerCard.visibility = View.GONE
            binding.bottomShimmer.visibility = View.VISIBLE
        } else {
            binding.shimmerLayout.visibility = View.GONE
            binding.shimmerLayout.stopShimmer()
            binding.bannerCard.visibility = View.VISIBLE
            binding.bottomShimmer.visibility = View.GONE
        }
    }

    /**
     * Resolves a theme attribute to its colour and wraps it in a single-state list.
     */
    private fun getThemeColorStateList(color: Int): ColorStateList {
        return ColorStateList.valueOf(ThemeUtils.getThemeAttrColor(requireContext(), color))
    }

    private fun setupToolbarNavigation() {
        view?.findViewById<ImageView>(UiIds.toolbar_navigation_iv)?.setOnClickListener {
            (activity)?.onBackPressed()
        }
    }

    /**
     * Wraps a colour resource in a single-state list for tints and text colours.
     */
    private fun getColorStateList(color: Int): ColorStateList {
        return ColorStateList.valueOf(
            ContextCompat.getColor(requireContext(), color)
        )
    }

    private fun getThemedDrawable(drawableResId: Int): Drawable? {
        return ContextCompat.getDrawable(requireContext(), drawableResId)
    }

    /**
     * A key present with a null value for "module_id", "course_id" or "parent_id" makes the !!
     * throw. "parent_id" also replaces courseId, so a screen opened with a parent uses the parent
     * id wherever courseId is read. For a masterclass without sharing, the banner is swapped for
     * the tab layout here, so binding must already exist; the live icon shows only for unpaid
     * content.
     */
    private fun readArguments() {
        if (arguments != null) {
            if (requireArguments().containsKey("module_id")) {
                moduleId = requireArguments().getString("module_id")!!
            }
            if (requireArguments().containsKey("course_id")) {
                courseId = requireArguments().getString("course_id")!!
            }
            if (arguments?.containsKey("is_from_masterclass") == true) {
                isMasterclass = arguments?.getBoolean("is_from_masterclass", false)!!
            }
            if (arguments?.containsKey("parent_id") == true) {
                parentId = requireArguments().getString("parent_id")!!
                courseId = requireArguments().getString("parent_id")!!
            }
            if (arguments?.containsKey("pitch_id") == true) {
                pitchId = arguments?.getString("pitch_id")
            }
            if (arguments?.containsKey("masterClassSeriesName") == true) {
                classId = arguments?.getString("masterClassSeriesName") ?: ""
            }
            if (arguments?.containsKey("parent_type") == true) {
                requireArguments().getString("parent_type")?.let {
                    parentType = it
                    // Sharing is enabled only when parent_type is exactly "galveVan". isSaved is
                    // read only when parent_type is present and non-null, and otherwise keeps its
                    // default of false.
                    canShare = it == "galveVan"
                    isSaved = requireArguments().getBoolean("isSaved")
                }
            }
            if (arguments?.containsKey("category") == true) {
                arguments?.getString("category")?.let { category = it }
            }
            if (arguments?.containsKey("screen") == true) {
                arguments?.getString("screen")?.let { screenName = it }
            }
            if (arguments?.containsKey("isDalteVia") == true) {
                isPaidCourse = requireArguments().getBoolean("isDalteVia", false)
            }
            if (isMasterclass && !canShare) {
                binding.bannerLayout.visibility = View.GONE
                binding.tabLayout.visibility = View.VISIBLE
                binding.headerMasterclass.ivLive.visibility = if (!isPaidCourse) View.VISIBLE else View.GONE
            }
            if (arguments?.containsKey("exam_name") == true) {
                arguments?.getString("exam_name")?.let { examName = it }
            }
            if (arguments?.containsKey("from_exam_screen") == true) {
                arguments?.getBoolean("from_exam_screen")?.let { fromExamScreen = it }
            }
            if (arguments?.containsKey("isSkillCourse") == true) {
                isDarkTheme = requireArguments().getBoolean("isSkillCourse", false)
            }
            if (arguments?.containsKey("isDalteVia") == true) {
                isPaidCourse = requireArguments().getBoolean("isDalteVia", false)
            }
            if (arguments?.containsKey("goalTitle") == true) {
                arguments?.getString("goalTitle")?.let { goalTitle = it }
            }
            if (arguments?.containsKey("goalId") == true) {
                arguments?.getString("goalId")?.let { goalId = it }
            }
            if (arguments?.containsKey("groupTagID") == true &&
                arguments?.containsKey("groupTag") == true
            ) {
                // Read only when both keys are present; each value falls back to an empty string
                // when stored as null.
                groupTagId = arguments?.getString("groupTagID", "")
                groupTag = arguments?.getString("groupTag", "")
            }
        }
    }

    private var shouldAutoStart = false

    private var isFromGalveVan = false

    private var dataRequested = false

    private var openedTestActivity = false

    /**
     * Tracks when the user opens a lesson
     */
    private fun trackLessonDetails() {
        val event = LessonDetailsEvent().apply {
            setModuleId(this@LessonFragment.moduleId)
            setLessonName(this@LessonFragment.lessonName)
            setLessonType(
                if (this@LessonFragment.parentType == "galveVan")
                    "Study Lesson Internal" else "Lesson"
            )
            // lessonName2.toString() gives the text "null" when no title has been bound yet.
            setLessonName2(this@LessonFragment.lessonName2.toString())
            setGalveVanGroup(AppPrefs.getGalveVanGroupName())
            setChapterId(this@LessonFragment.chapterId)
            setParentId(this@LessonFragment.parentId)
            setChapterTitle(this@LessonFragment.chapterTitle)
            setSectionTitle(this@LessonFragment.sectionTitle)
        }
        Analytics.track(LessonDetailsTrackedEvent(event, true), context)
    }

    /**
     * Tracks when the user enters the lesson page
     */
    private fun trackLessonPageVisited() {
        // Inside this branch parentType is always "galveVan", so the pageType check below always
        // yields "Study Lesson Internal".
        if (parentType == "galveVan") {
            val event = LessonPageVisitEvent().apply {
                val pageType = if (this@LessonFragment.parentType == "galveVan")
                    "Study Lesson Internal"
                else
                    "Lesson"
                setScreenType(pageType)
                setGalveVanGroup(AppPrefs.getGalveVanGroupName())
            }
            Analytics.track(LessonPageVisitedEvent(event, true), context)
        } else {
            // Masterclass page visits send the shared attributes with click text, target and type
            // blanked out.
            if (isMasterclass) {
                val attributes = buildEventAttributes("", "")
                attributes.clickText = ""
                attributes.target = ""
                attributes.type = ""
                Analytics.track(
                    MasterclassLessonVisitedEvent(
                        attributes,
                        "masterclass_lesson_page_visited",
                        true
                    ),
                    context
                )
            } else {
                // Course lessons send the page-visit event once per fragment instance: premium
                // courses use the pass-purchase event, others the course lesson event.
                if (!isLessonLocked) {
                    if (coursePremium) {
                        Analytics.track(GlobalPassPurchaseEvent(getLessonDetailsEvent()), context)
                        isLessonLocked = true
                    } else {
                        Analytics.track(CourseLessonEvent(getCourseEvent()), context)
                        isLessonLocked = true
                    }
                }
            }
        }
    }

    /**
     * Tracks study tab lesson viewed.
     */
    private fun trackLessonViewed() {
        // The screen name depends on the exam-screen flag. lessonName2 becomes the text "null"
        // when no title is bound, and the target title is added only when the first target has a
        // non-empty title.
        val mEvent = LessonViewedEvent().apply {
            setModuleId(this@LessonFragment.moduleId)
            setChapterTitle(this@LessonFragment.chapterTitle)
        }
        if (fromExamScreen) {
            mEvent.setScreenName("Specific Exam Screen ~ $examName")
        } else {
            mEvent.setScreenName("Specific Study Lesson Internal- ${AppPrefs.getGalveVanGroupName()}")
        }
        mEvent.setLessonName(lessonName2.toString())
        targets?.let {
            if (it.isNotEmpty() && !it[0].title.isNullOrEmpty()) {
                mEvent.setTargetTitle(it[0].title!!)
            }
        }
        Analytics.track(
            StudyLessonViewedEvent(mEvent),
            context
        )
    }

    /**
     * nextActivity and moduleName must be non-null for the !! to pass. Content counts as available
     * when EventDateHelper accepts the current time against availableFrom, and it is locked unless
     * its section is named "Free Demo". Available content opens the notes screen when a section id
     * is present, and unavailable content goes to SyviRixActivity; both paths finish this activity
     * first.
     */
    private fun openNextActivity(
        nextActivity: NextActivity?,
        sectionInfo: SectionInfo,
        moduleName: String?
    ) {
        val activityId = nextActivity!!.id
        val isAvailableContent = EventDateHelper.isAvailable(
            nextActivity.curTime,
            nextActivity.availableFrom
        )
        val isFreeDemo = sectionInfo.sectionName == "Free Demo"
        val isLocked = !isFreeDemo
        if (isAvailableContent) {
            requireActivity().finish()
            val sectionId = sectionInfo.sectionId
            if (sectionId != null) {
                IxbeVexNotesActivity.start(
                    requireContext(),
                    activityId,
                    nextActivity.name,
                    moduleName!!,
                    true,
                    isLocked,
                    null,
                    sectionId,
                    isFreeDemo,
                    courseId,
                    sectionInfo.sectionName,
                    "from_module_list"
                )
            }
        } else {
            requireActivity().finish()
            SyviRixActivity.start(
                requireContext(), nextActivity.type, nextActivity.id,
                courseId,
                "show_remove_button",
                sectionInfo.sectionName, sectionInfo.sectionId, moduleName
            )
        }
    }

    /**
     * The notes button joins the series named by lessonType under parentId through two view-model
     * calls. The details button opens the series screen on tab 1.
     */
    private fun bindClickListeners() {

        getBinding().btnnotes.setOnClickListener {
            getViewModel().joinMasterclassUnjoin(lessonType.orEmpty(), parentId, true)
            getViewModel().joinMasterclassSeries(true, parentId)
        }
        getBinding().btnSeriesDetails.setOnClickListener {
            SeriesDetailsTabActivity.start(
                requireContext(), parentId, isDarkTheme,
                isPaid = isPaidCourse, goalId = goalId, goalTitle = goalTitle, selectedTab = 1
            )
        }

    }

    /**
     * Course lessons use the course notes launcher and need the course and module ids in
     * selvoLiaLiveData. Masterclass lessons use the masterclass launcher, which adds chapter and
     * exam details only when isFromGalveVan is set.
     */
    private fun openNotes() {
        if (!getViewModel().isActive) {
            actionHandled = true
            hasLaunched = true
            attemptedModuleId = getViewModel().selvoLiaLiveData.moduleId
            getViewModel().isActive = true
            trackModuleStart("Notes", getViewModel().selvoLiaLiveData.moduleName)
            if (!isMasterclass) {
                IxbeVexNotesActivity.startForCourse(
                    requireContext(),
                    getViewModel().selvoLiaLiveData.courseId!!,
                    getViewModel().selvoLiaLiveData.moduleId!!,
                    moduleId,
                    getViewModel().selvoLiaLiveData.moduleName,
                    getViewModel().selvoLiaLiveData.courseName,
                    demoLesson,
                    isPaidCourse
                )
            } else if (isFromGalveVan) {
                IxbeVexNotesActivity.startForMasterclass(
                    requireContext(),
                    getViewModel().selvoLiaLiveData.moduleId!!,
                    moduleId,
                    parentType,
                    parentId,
                    getViewModel().selvoLiaLiveData.moduleName,
                    chapterTitle,
                    fromExamScreen,
                    examName,
                    isPaid = isPaidCourse
                )
            } else {
                IxbeVexNotesActivity.startForMasterclass(
                    requireContext(),
                    getViewModel().selvoLiaLiveData.moduleId!!,
                    moduleId,
                    parentType,
                    parentId,
                    getViewModel().selvoLiaLiveData.moduleName,
                    isPaid = isPaidCourse
                )
            }
        }
    }

    /**
     * Only course lessons update the server status; masterclass lessons skip it.
     */
    private fun markLessonComplete() {
        if (!isMasterclass) {
            getViewModel().updateLessonStatus("complete", moduleId, courseId)
        }
    }

    /**
     * Study-tab lessons send their own completion event. Otherwise masterclass, premium course and
     * ordinary course lessons each send a differently named event.
     */
    private fun trackLessonCompleted() {
        if (isFromGalveVan) {
            trackStudyLessonCompleted()
        } else {
            if (isMasterclass) {
                Analytics.track(LessonCompletedEvent(getLessonInfoEvent(), "masterclass_lesson_completed"), context)
                return
            }
            if (coursePremium) {
                Analytics.track(LessonCompletedEvent(getLessonInfoEvent(), "select_lesson_completed"), context)
            } else {
                Analytics.track(CourseLessonCompletedEvent(buildTrackingEvent()), context)
            }
        }
    }

    /**
     * openedTestActivity is passed to the next loadLessonData request. The lesson bundle gets an
     * empty course id when courseId was never set, and the list scrolls to the opened module once
     * the practice screen is started.
     */
    private fun openLessonPractice() {
        if (!getViewModel().isActive) {
            hasLaunched = true
            actionHandled = true
            // Marks a test-style screen as opened. openCytaNo clears this flag instead.
            openedTestActivity = true
            attemptedModuleId = getViewModel().selvoLiaLiveData.moduleId
            getViewModel().isActive = true
            val bundle = CytaNoNewBundle(
                getViewModel().selvoLiaLiveData.courseId ?: "",
                getViewModel().selvoLiaLiveData.moduleId ?: attemptedModuleId,
                null,
                null,
                getViewModel().selvoLiaLiveData.courseName ?: courseName,
                true,
                getViewModel().selvoLiaLiveData.courseId ?: "",
                isFromMasterclass = isMasterclass,
                parentId = parentId,
                parentType = parentType,
                chapterName = chapterTitle,
                source = "Lesson",
                examName = examName
            )
            trackModuleStart("Practice", getViewModel().selvoLiaLiveData.moduleName)
            CytaNoActivity.startPracticeWithLesson(
                requireContext(),
                bundle,
                true,
                LessonBundle(
                    moduleId,
                    if (this::courseId.isInitialized) courseId else "",
                    parentId,
                    parentType,
                    isMasterclass,
                    fromExamScreen,
                    groupTagId,
                    groupTag
                )
            )
            scrollToModule(getViewModel().selvoLiaLiveData.moduleId!!)
        }
    }

    /**
     * Unlike openLessonPractice, it sends no start event and does not scroll, and the module id
     * must be non-null here.
     */
    private fun openCytaNo() {
        if (!getViewModel().isActive) {
            openedTestActivity = false
            hasLaunched = true
            actionHandled = true
            attemptedModuleId = getViewModel().selvoLiaLiveData.moduleId
            getViewModel().isActive = true
            val bundle = CytaNoNewBundle(
                getViewModel().selvoLiaLiveData.courseId ?: "",
                getViewModel().selvoLiaLiveData.moduleId!!,
                null,
                null,
                getViewModel().selvoLiaLiveData.courseName ?: "",
                true,
                getViewModel().selvoLiaLiveData.courseId ?: "",
                isFromMasterclass = isMasterclass,
                parentId = parentId,
                parentType = parentType,
                examName = examName
            )
            CytaNoActivity.startPracticeWithLesson(
                requireContext(),
                bundle,
                true,
                LessonBundle(
                    moduleId,
                    if (this::courseId.isInitialized) courseId else "",
                    parentId,
                    parentType,
                    isMasterclass,
                    fromExamScreen,
                    groupTagId,
                    groupTag
                )
            )
        }
    }

    /**
     * Runs on every resume, on retry and from the pass sheet's lambda. It reopens module launches
     * by clearing isActive and lets the lesson observer through by setting dataRequested. The
     * auto-start flag is cleared when auto start is disabled in settings, but a
     * "should_auto_start" argument overrides that (defaulting to true), and after the request the
     * flag is left true for later loads. Course lessons also fetch class progress; masterclasses
     * use the non-course fetch, plus section details for study-tab lessons.
     */
    private fun loadLessonData() {
        hasLaunched = false
        dataRequested = true
        if (AutoStartSettings.isAutoStartDisabled()) {
            shouldAutoStart = false
        }
        if (arguments != null && requireArguments().containsKey("should_auto_start")) {
            shouldAutoStart = requireArguments().getBoolean("should_auto_start", true)
        }
        getViewModel().isActive = false
        if (!isMasterclass) {
            getViewModel().fetchClassProgress(courseId, moduleId)
            getViewModel().fetchLessonDetails(
                courseId, moduleId, getSectionInfoQuery(), attemptedModuleId,
                shouldAutoStart, openedTestActivity, isDone
            )
        } else {
            getViewModel().fetchLessonDetailsForNonCourse(
                moduleId, attemptedModuleId, shouldAutoStart, openedTestActivity,
                parentType, parentId, isFromGalveVan
            )
            if (isFromGalveVan) {
                getVideoDownloadViewModel().setFromGalveVan(isFromGalveVan)
                getViewModel().fetchSectionDetails(parentId)
            }
        }
        // Later loads auto start by default
        shouldAutoStart = true
    }

    /**
     * A fresh quiz (not paused and not auto-started) opens QuizStartActivity and needs the second
     * course id, metadata and module name to be non-null. A paused or auto-started quiz goes
     * straight to TestAttemptActivity.
     */
    private fun openQuiz() {
        if (!getViewModel().isActive) {
            actionHandled = true
            openedTestActivity = true
            hasLaunched = true
            attemptedModuleId = getViewModel().selvoLiaLiveData.moduleId
            getViewModel().isActive = true
            if (!getViewModel().selvoLiaLiveData.wasPaused
                && !getViewModel().selvoLiaLiveData.isFromAutoStart
            ) {
                trackModuleStart("Quiz", getViewModel().selvoLiaLiveData.moduleName)
                QuizStartActivity.start(
                    requireContext(),
                    getViewModel().selvoLiaLiveData.secondCourseId!!,
                    getViewModel().selvoLiaLiveData.moduleId!!,
                    getViewModel().selvoLiaLiveData.metaData!!,
                    getViewModel().selvoLiaLiveData.moduleName!!,
                    getViewModel().selvoLiaLiveData.courseId ?: "",
                    moduleId,
                    getViewModel().selvoLiaLiveData.courseName ?: "",
                    coursePremium,
                    isMasterclass,
                    parentId,
                    parentType,
                    chapterTitle,
                    examName,
                    groupTagId ?: "",
                    groupTag ?: ""
                )
                scrollToModule(getViewModel().selvoLiaLiveData.moduleId!!)
            } else {
                hasLaunched = true
                openedTestActivity = true
                attemptedModuleId = getViewModel().selvoLiaLiveData.moduleId
                getViewModel().isActive = true
                trackModuleStart("Quiz", getViewModel().selvoLiaLiveData.moduleName)
                if (!isMasterclass) {
                    // Course quizzes pass the class parent type and use the second course id as
                    // both parent id and temporary course id; masterclass quizzes add their
                    // parent, chapter and exam extras.
                    val intent = Intent(context, TestAttemptActivity::class.java)
                    intent.putExtra("test_id", getViewModel().selvoLiaLiveData.moduleId!!)
                    intent.putExtra("is_quiz", true)
                    intent.putExtra("parent_type", "class")
                    intent.putExtra("parent_id", getViewModel().selvoLiaLiveData.secondCourseId)
                    intent.putExtra("from", "Quiz Analysis")
                    intent.putExtra("tempCourseId", getViewModel().selvoLiaLiveData.secondCourseId)
                    intent.putExtra("is_from_premium_course", coursePremium)
                    intent.putExtra("is_from_lesson", true)
                    intent.putExtra("lesson_id", moduleId)
                    context?.startActivity(intent)
                    scrollToModule(getViewModel().selvoLiaLiveData.moduleId!!)
                } else {
                    val intent = Intent(context, TestAttemptActivity::class.java)
                    intent.putExtra("test_id", getViewModel().selvoLiaLiveData.moduleId!!)
                    intent.putExtra("is_quiz", true)
                    intent.putExtra("parent_type", parentType)
                    intent.putExtra("parent_id", parentId)
                    intent.putExtra("from", "Quiz Analysis")
                    intent.putExtra("tempCourseId", getViewModel().selvoLiaLiveData.secondCourseId)
                    intent.putExtra("is_from_premium_course", coursePremium)
                    intent.putExtra("is_from_lesson", true)
                    intent.putExtra("is_from_masterclass", true)
                    intent.putExtra("lesson_id", moduleId)
                    intent.putExtra("chapter_title", chapterTitle)
                    intent.putExtra("FROM_EXAM_SCREEN", fromExamScreen)
                    intent.putExtra("exam_name", examName)
                    context?.startActivity(intent)
                }
                scrollToModule(getViewModel().selvoLiaLiveData.moduleId!!)
            }
        }
    }

    /**
     * Study-tab lessons send the study resumed event. Course lessons send the select or course
     * resumed event depending on the premium flag, and masterclasses send the masterclass resumed
     * event.
     */
    private fun trackLessonResumed(clickText: String, target: String) {
        if (isFromGalveVan) {
            trackStudyLessonResumed(clickText, target)
        } else if (!isMasterclass) {
            if (coursePremium) {
                Analytics.track(
                    MasterclassLessonVisitedEvent(
                        buildEventAttributes(clickText, target),
                        "select_lesson_resumed"
                    ),
                    context
                )
            } else {
                Analytics.track(
                    CourseLessonResumedEvent(getLessonClickEvent(clickText, target), "course_lesson_resumed"),
                    context
                )
            }
        } else {
            Analytics.track(
                MasterclassLessonVisitedEvent(
                    buildEventAttributes(clickText, target),
                    "masterclass_lesson_resumed"
                ),
                context
            )
        }
    }

    /**
     * Needs an attached context and a module id, and the module name must be non-null. The second
     * course id and the user id from preferences go to the reattempt screen.
     */
    private fun openQuestionsReattempt() {
        if (!getViewModel().isActive) {
            openedTestActivity = false
            hasLaunched = true
            actionHandled = true
            attemptedModuleId = getViewModel().selvoLiaLiveData.moduleId
            getViewModel().isActive = true
            val currentContext = context
            if (currentContext != null) {
                val reattemptModuleId = getViewModel().selvoLiaLiveData.moduleId
                if (reattemptModuleId != null) {
                    QuestionsReattemptActivity.start(
                        currentContext,
                        reattemptModuleId,
                        getViewModel().selvoLiaLiveData.moduleName!!,
                        "",
                        AppPrefs.userId,
                        true,
                        getViewModel().selvoLiaLiveData.secondCourseId
                    )
                }
            }
        }
    }

    private var groupTagID: String? = null

    private lateinit var linearLayoutManager: LinearLayoutManager

    private var hasTracked: Boolean = false

    private var analytics2Flow: VelviRaEnrollDialog? = null

    private var shareFile: ReferralShareHelper? = null

    private var lastActionTriggered = false

    private var purchaseCourse: Boolean = false

    private var toolbarTitle: String? = null

    private var appBarScrollRange: Int = 0

    /**
     * Runs during init, so a course lesson is marked incomplete on the server every time the view
     * is created.
     */
    private fun trackIncomplete() {
        if (!isMasterclass)
            viewModel.updateLessonStatus("incomplete", moduleId2, courseId)
    }

    /**
     * The dialog is created once with the course id and shown only if it isn't already added.
     */
    private fun showEnrollDialog() {
        val bundle = Bundle()
        bundle.putString("courseId", courseId)
        if (analytics2Flow == null)
            analytics2Flow = VelviRaEnrollDialog.newInstance(bundle)
        if (analytics2Flow != null && !analytics2Flow!!.isAdded)
            analytics2Flow?.show(
                parentFragmentManager,
                "VelviRaEnrollDialogFragment"
            )
    }

    private fun trackLessonScreen() {
        if (parentType == "galveVan") {
            Analytics.trackScreen(ScreenViewEvent("Study Lesson Internal"), activity)
        } else {
            Analytics.trackScreen(ScreenViewEvent("Lesson"), activity)
        }
    }

    /**
     * Shareable lessons send the study started events. Otherwise courses send the select or course
     * started event depending on the premium flag, and masterclasses send the started event with
     * the pitch fields filled.
     */
    private fun trackLessonStarted(lessonId: String, lessonName: String) {
        if(canShare)
            trackStudyLessonStarted(lessonId,lessonName)
        else {
            if (!isMasterclass) {
                if (coursePremium)
                    Analytics.track(MasterclassLessonVisitedEvent(buildEventAttributes(lessonId, lessonName), "select_lesson_started"), context)
                else
                    Analytics.track(CourseLessonStartedEvent(getLessonClickEvent(lessonId, lessonName), "course_lesson_started"), context)
            } else
                Analytics.track(MasterclassLessonVisitedEvent(buildEventAttributes(lessonId, lessonName, true), "masterclass_lesson_started", true), context)
        }

    }

    /**
     * The course id extra is added only when courseId was set, the parent info only for
     * masterclasses, and the group tag pair only when both values are non-empty. Unlike the other
     * launchers, it also marks a start as pending.
     */
    private fun openTest() {
        if (!viewModel.isActive) {
            lastActionTriggered = true
            downloadStarted = true
            isAutoStartPending = true
            attemptedModuleId = viewModel.selvoLiaLiveData.moduleId
            viewModel.isActive = true
            val intent = Intent(context, TestQuestionsActivity::class.java)
            intent.putExtra("test_id", viewModel.selvoLiaLiveData.moduleId!!)
            intent.putExtra("test_activity_exam", viewModel.selvoLiaLiveData.courseId ?: "")
            intent.putExtra("from", "Live Courses Notes")
            intent.putExtra("lesson_id", moduleId2)
            intent.putExtra("is_from_lessons", true)
            if (this::courseId.isInitialized) intent.putExtra("course_id", courseId)
            if (isMasterclass) {
                intent.putExtra("parent_id", parentId)
                intent.putExtra("parent_type", parentType)
            }
            if (!groupTag.isNullOrEmpty() && !groupTagId.isNullOrEmpty()) {
                intent.putExtra("groupTag", groupTag)
                intent.putExtra("groupTagID", groupTagId)
            }

            trackModuleStart("Test", viewModel.selvoLiaLiveData.moduleName)
            context?.startActivity(intent)
            scrollToModule(viewModel.selvoLiaLiveData.moduleId!!)

        }
    }

    /**
     * Fades the top items as the app bar collapses: alpha is 1 minus offset over range, so with a
     * 400 px range an offset of -100 gives 0.75. Anything short of full collapse turns the toolbar
     * transparent and hides the title, and an empty title stays hidden even when collapsed.
     * Context.getColor needs API 23, hence the checks.
     */
    private fun setupAppBarListener() {
        val appCompatActivity = requireActivity() as AppCompatActivity
        appCompatActivity.supportActionBar
        view?.findViewById<AppBarLayout>(UiIds.app_bar_layout)?.addOnOffsetChangedListener(
            AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
                if (appBarScrollRange == -1) {
                    appBarScrollRange = appBarLayout?.totalScrollRange!!
                }
                view?.findViewById<ConstraintLayout>(UiIds.items_cl)?.alpha =
                    1.0f - Math.abs(verticalOffset.toFloat() / appBarLayout.totalScrollRange)
                // Fully collapsed: show the title on a dark toolbar
                if (Math.abs(verticalOffset) - appBarLayout.totalScrollRange == 0) {
                    if (!toolbarTitle.isNullOrEmpty()) {
                        view?.findViewById<TextView>(UiIds.toolbar_tv)?.visibility = View.VISIBLE
                        view?.findViewById<TextView>(UiIds.toolbar_tv)?.text = toolbarTitle
                        if (Build.VERSION.SDK_INT >= 23) {
                            view?.findViewById<Toolbar>(UiIds.toolbar_lessons)
                                ?.setBackgroundColor(Color.parseColor("#0E0F24"))
                        }
                    }
                } else {
                    if (Build.VERSION.SDK_INT >= 23) {
                        view?.findViewById<Toolbar>(UiIds.toolbar_lessons)
                            ?.setBackgroundColor(requireContext().getColor(R.color.transparent))
                    }
                    view?.findViewById<TextView>(UiIds.toolbar_tv)?.visibility = View.GONE
                }
            })
    }

    /**
     * The module type label overwrites lessonName, so later analytics built from lessonName carry
     * values such as "Quiz". At most one start or resume event is sent per fragment: started when
     * the response marked the lesson started, resumed when it marked it resumed. With neither
     * flag, or with a null module name, nothing is sent and a later launch tries again.
     */
    private fun trackModuleStart(itemName: String, courseName: String?) {
        lessonName = itemName
        if(hasTracked.not()) {
            if (hasSectionData && courseName != null) {
                trackLessonStarted(itemName, courseName)
                hasTracked = true
            } else if (isLive && courseName != null) {
                trackLessonResumed(itemName, courseName)
                hasTracked = true
            }
        }
    }

    /**
     * Masterclasses pass their parent id and type; course lessons pass the course id with the
     * "class" parent type.
     */
    private fun openTestAnalysis() {
        if (!viewModel.isActive) {
            isAutoStartPending = false
            lastActionTriggered = true
            downloadStarted = true
            attemptedModuleId = viewModel.selvoLiaLiveData.moduleId
            viewModel.isActive = true
            if (isMasterclass)
                requireContext().let {
                    TestAnalysis2Activity.startAnalysis(it, viewModel.selvoLiaLiveData.moduleId!!, parentId, parentType, moduleId2)

                }
            else
                requireContext().let {
                    TestAnalysis2Activity.startAnalysis(it, viewModel.selvoLiaLiveData.moduleId!!, courseId, "class", moduleId2)

                }
        }

    }

    /**
     * Masterclasses with sharing use startVideo from the exam screen and startLesson otherwise,
     * with classId as the course id. Masterclasses without sharing add the group tag and the
     * lesson content type. Course lessons use startCourseVideo and need the course id and name to
     * be non-null.
     */
    private fun openVideo() {
        if (!viewModel.isActive) {
            lastActionTriggered = true
            downloadStarted = true
            attemptedModuleId = viewModel.selvoLiaLiveData.moduleId
            viewModel.isActive = true
            trackModuleStart("Video", viewModel.selvoLiaLiveData.moduleName)
            if (isMasterclass) {

                if (canShare) {

                    if (fromExamScreen) requireContext().let {
                        CourseVideoActivity.startVideo(
                            it,
                            viewModel.selvoLiaLiveData.moduleId!!,
                            parentId,
                            parentType,
                            moduleId2,
                            viewModel.selvoLiaLiveData.courseName ?: "",
                            false,
                            chapterTitle,
                            examName,
                            isDarkTheme
                        )
                    }
                    else requireContext().let {
                        CourseVideoActivity.startLesson(
                            it,
                            viewModel.selvoLiaLiveData.moduleId!!,
                            parentId,
                            parentType,
                            moduleId2,
                            viewModel.selvoLiaLiveData.courseName ?: "",
                            false,
                            chapterTitle,
                            isDarkTheme = isDarkTheme,
                            courseId = classId,
                            isPaidCourse = isPaidCourse
                        )
                    }
                } else {
                    requireContext().let {
                        CourseVideoActivity.startLesson(
                            it,
                            viewModel.selvoLiaLiveData.moduleId!!,
                            parentId,
                            parentType,
                            moduleId2,
                            viewModel.selvoLiaLiveData.courseName ?: "",
                            isDarkTheme = isDarkTheme,
                            courseId = classId,
                            isPaidCourse = isPaidCourse,
                            groupTagId = groupTagId,
                            groupTag = groupTag,
                            contentType = "lesson"
                        )
                    }
                }
            } else {
                requireContext().let {
                    CourseVideoActivity.startCourseVideo(
                            it,
                            viewModel.selvoLiaLiveData.courseId!!,
                            viewModel.selvoLiaLiveData.moduleId!!,
                            moduleId2,
                            viewModel.selvoLiaLiveData.courseName!!,
                            isDarkTheme = isDarkTheme,
                            isPaidCourse = isPaidCourse
                        )
                }
            }
        }
    }

    /**
     * Sets RESULT_OK on the host activity without finishing it.
     */
    private fun exitMasterclass() {
        Analytics.track(MasterclassLeftEvent(getLessonInfoEvent(),"masterclass_left"), context)
        requireActivity().setResult(Activity.RESULT_OK)
    }

    /**
     * Restores content after loading or an error: header, app bar and list become visible, while
     * progress and both empty states are hidden.
     */
    private fun hideLoading() {
        setShimmerLoading(false)
        view?.findViewById<MaterialCardView>(UiIds.header_cv)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiIds.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<AppBarLayout>(UiIds.app_bar_layout)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiIds.empty_state_no_network_container)?.visibility =
            View.GONE
        view?.findViewById<View>(UiIds.empty_state_error_container)?.visibility =
            View.GONE
        view?.findViewById<RecyclerView>(UiIds.explore_lessons_rv)?.visibility = View.VISIBLE
    }

    /**
     * Built when a shareable lesson has a sharing URL; ImageUtils.toUrl turns the path into the
     * URL the helper uses.
     */
    private fun initDownloadHelper(filePath: String) {
        val imageUrl = ImageUtils.toUrl(filePath)
        shareFile = ReferralShareHelper(requireContext(), imageUrl, true)
    }

    /**
     * Skipped when the fragment has no context.
     */
    private fun trackCourseEvent(set: Boolean) {
        context?.let {
            Analytics.track(LessonEvent(getReminderEvent(set)), it)
        }
    }

    /**
     * Order matters. readArguments must run before trackLessonScreen and initRV, which read
     * parentType and the flags passed to the adapter. initViewModel must run before initRV and
     * observeViewModels, which read the lateinit view models.
     */
    private fun init() {
        setupToolbarNavigation()
        readArguments()
        trackLessonScreen()
        initViewModel()
        initRV()
        observeViewModels()
        trackIncomplete()
        initNetworkContainer()
        setupAppBarListener()
        initViews()
        bindClickListeners()
    }

    /**
     * Both empty states share the same retry action, which reloads the lesson.
     */
    private fun initNetworkContainer() {
        view?.findViewById<View>(UiIds.empty_state_no_network_container)?.findViewById<TextView>(AppIds.retry)?.setOnClickListener {
            retry()
        }
        view?.findViewById<View>(UiIds.empty_state_error_container)?.findViewById<TextView>(AppIds.retry)?.setOnClickListener {
            retry()
        }
    }

    /**
     * The adapter is created once per fragment instance, and the !! throws if the fragment has no
     * context. It receives the flags read from the arguments at construction, so later changes to
     * those fields do not reach it.
     */
    private fun initRV() {
        if (!this::adapter.isInitialized) {
            linearLayoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
            itemDecorator = ExploreItemDecorator(requireContext())

            adapter = context?.let {
                DashboardAdapter(
                    it,
                    viewModel,
                    parentFragmentManager,
                    videoDownloadViewModel,
                    viewLifecycleOwner,
                    isPaidCourse,
                    isMasterclass,
                    goalId,
                    goalTitle,
                    parentId,
                    classId
                )
            }!!
            view?.findViewById<RecyclerView>(UiIds.explore_lessons_rv)?.adapter = adapter
            view?.findViewById<RecyclerView>(UiIds.explore_lessons_rv)?.layoutManager = linearLayoutManager
            view?.findViewById<RecyclerView>(UiIds.explore_lessons_rv)?.addItemDecoration(itemDecorator)
        }
    }

    /**
     * The shared view model is scoped to the activity, so other fragments there share it. The
     * download view model is scoped to this fragment and built with the app-wide factory.
     */
    private fun initViewModel() {
        val lessonsExploreVM = ViewModelProvider(requireActivity()).get(LessonsExploreSharedViewModel::class.java)
        lessonsExploreSharedViewModel = lessonsExploreVM
        videoDownloadViewModel =
            ViewModelProviders.of(this, AppViewModelFactory(AppContextProvider.getInstance()))
                .get(VideoDownloadViewModel::class.java)
    }

    private fun initViews() {
        binding.enrollBTN.text = context?.getString(R.string.join_this_series)
    }

    /**
     * On Android stackTrace[0] is the VM's stack query, [1] is getStackTrace and [2] is this
     * method, so [3] is the caller. Only the first package segment is dropped:
     * "app.lessons.LessonFragment" called from init gives "lessons.LessonFragment.init():<line>".
     */
    private fun getFileLineNo(): String {
        val trace = Thread.currentThread().stackTrace[3]
        val fileName = trace.className.substring(trace.className.indexOf(".") + 1)
        return "$fileName.${trace.methodName}():${trace.lineNumber}"
    }

    private var isResponseHandlingEnabled = false

    /**
     * Nullable response fields overwrite the fragment's values only when present, so a later
     * response that omits one keeps the earlier value. The reminder flag, completion-popup wait,
     * access and targets are copied every time. For masterclasses, courseName becomes classId from
     * the arguments.
     */
    private fun applyLessonResponse(response: LessonResponse) {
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
        courseName = if (isMasterclass) classId else response.courseName
    }

    /**
     * The asset name and id come from the first target with a non-empty id. The group tag pair is
     * sent as the referral and is empty when unset.
     */
    private fun trackMasterclassJoined() {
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

    /**
     * Same attributes as the joined event, sent as the unjoined event.
     */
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

    /**
     * All observers use viewLifecycleOwner, so they stop when the view is destroyed and are
     * registered again by the next init. Lesson results are ignored until loadLessonData sets
     * dataRequested. Module clicks, live status, close requests, purchase state, downloads and
     * join state each go to one handler.
     */
    private fun observeViewModels() {
        getViewModel().apply {
            lessonResponseLive.observe(viewLifecycleOwner) { result ->
                if (this@LessonFragment.dataRequested) {
                    this@LessonFragment.handleResult(result)
                }
            }
            sectionDetailsLive.observe(viewLifecycleOwner) { result ->
                this@LessonFragment.onSectionResult(result)
            }
            clickTag.observe(viewLifecycleOwner) { tag ->
                this@LessonFragment.onModuleClicked(tag)
            }
            liveStatusLive.observe(viewLifecycleOwner) { status ->
                this@LessonFragment.updateLiveStatus(status)
            }
            courseStatusLive.observe(viewLifecycleOwner) { isLive ->
                this@LessonFragment.onCloseRequested(isLive)
            }
            classProgressLive.observe(viewLifecycleOwner) {
                this@LessonFragment.onStatusChanged(it)
            }
            getLessonsExploreSharedViewModel().titleData.observe(viewLifecycleOwner) {
                this@LessonFragment.onAction(it)
            }
            autoStartCancelledLive.observe(viewLifecycleOwner) {params->
                this@LessonFragment.onAutoStartCancelled(params)
            }

            getLessonsExploreSharedViewModel().progressVisibleData.toRefreshable().observe(viewLifecycleOwner) {
                this@LessonFragment.onCloseRequested(it)
            }
            getLessonsExploreSharedViewModel().entityIdData.observe(viewLifecycleOwner){
                this@LessonFragment.onModuleId(it)
            }
            purchasedLessonLive.observe(viewLifecycleOwner) {
                this@LessonFragment.onCoursePurchased(it)
            }
            getLessonsExploreSharedViewModel().dismissData.toRefreshable().observe(viewLifecycleOwner) {
                this@LessonFragment.onVideoDownloadDialogParamsDataReceived(null)
            }
            completionLive.observe(viewLifecycleOwner) {
                this@LessonFragment.onSectionCompletionRefreshChanged(it)
            }
            getVideoDownloadViewModel().getVideoDownloadDialogParams().observe(viewLifecycleOwner) {
                this@LessonFragment.onVideoDownloadDialogParamsEvent(it)
            }
            getLessonsExploreSharedViewModel().feedbackResultData.observe(viewLifecycleOwner) {
                // Only a Feedbacks result counts; a non-null data payload opens the rating sheet.
                if (it is Feedbacks) {
                    this@LessonFragment.setFeedbackAvailable(it.data != null)
                }
            }
            getVideoDownloadViewModel().moduleIdEvent.observe(viewLifecycleOwner) {
                this@LessonFragment.refreshModuleDownloadState(it)

            }
            // Replaces the list as delivered, without the masterclass header substitution that
            // onLessonSuccess performs, and only for a non-empty module list.
            updatedModuleListLive.observe(viewLifecycleOwner) { result ->
                if (result is RequestResult.Success<*>) {
                    val res = result.data
                    if (res is LessonResponse && !res.moduleList.isNullOrEmpty()) {
                        this@LessonFragment.displayItems = res.moduleList
                        this@LessonFragment.adapter.submitList(res.moduleList)
                    }
                }
            }
            getVideoDownloadViewModel().seriesStatusLive.observe(viewLifecycleOwner,this@LessonFragment::onSeriesStatusLoaded)
            masterclassJoined.observe(viewLifecycleOwner) {
                this@LessonFragment.onJoinStateChanged(it)
            }
            masterclassJoinUnjoin.observe(viewLifecycleOwner) {
                this@LessonFragment.onMasterclassJoinUnjoin(it)
            }
            getLessonsExploreSharedViewModel().showPopUp.observe(viewLifecycleOwner) {
                this@LessonFragment.onWeldeZoTextLoaded(it)
            }
        }

    }

    /**
     * The adapter draws the lock overlay on the module items. The toolbar layout always becomes
     * visible with a top-to-bottom gradient built from the two colour arrays, and the cover image,
     * title and both buttons follow the flag.
     */
    private fun showLiveLockOverlay(needShow: Boolean) {
        adapter.setOverlayVisible(needShow)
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
        binding.coverImage.visibility = if (needShow) View.VISIBLE else View.GONE
        binding.coverTitle.visibility = if (needShow) View.VISIBLE else View.GONE
        binding.secondaryButton.visibility = if (needShow) View.VISIBLE else View.GONE
        binding.ctaButton.visibility = if (needShow) View.VISIBLE else View.GONE
        binding.coverTitle.text = getString(R.string.modules_will_be_unlocked_when_live)
    }

    /**
     * Records a share of the lesson from the study lesson screen, labelled with the lesson name
     * and chapter title.
     */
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

    /**
     * The short path waits 500 ms and the long one 8000 ms. Both then post to the list, so the
     * scroll reads laid-out child positions.
     */
    private fun scheduleScroll() {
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

    /**
     * Scrolls only when a non-zero saved index exists.
     */
    private fun scrollToSavedPositionAfterLongDelay() {
        if (downloadStateCode != null && downloadStateCode != 0) {
            view?.findViewById<RecyclerView>(UiIds.explore_lessons_rv)
                ?.post { scrollToSavedPosition() }
        }
    }

    /**
     * Sends the started event twice with different flags, the second time only when the lesson was
     * not opened from the exam screen.
     */
    private fun trackStudyLessonStarted(courseId: String, courseName: String) {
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

    private fun trackStudyLessonResumed(courseId: String, courseName: String) {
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

    /**
     * The target is the list's y within its parent plus the child's y. getChildAt returns only
     * laid-out children, so an index beyond them returns early. With bottom padding requested, 110
     * dp of padding is added: at density 2.0, 110 × 2 + 0.5 = 220.5, truncated to 220 px.
     */
    private fun scrollToSavedPosition() {

        val listTop =
            view?.findViewById<RecyclerView>(UiIds.explore_lessons_rv)?.y
        val childTop = view?.findViewById<RecyclerView>(UiIds.explore_lessons_rv)?.getChildAt(downloadStateCode!!)?.y
        if (listTop == null || childTop == null) {
            return
        }
        val scrollY: Float = listTop + childTop
        if (isBottomPaddingNeeded) {
            val scale: Float = resources.displayMetrics.density
            val pixels = (110 * scale + 0.5).toInt()
            view?.findViewById<NestedScrollView>(UiIds.lessons_nested_sv)
                ?.setPadding(0, 0, 0, pixels)
            view?.findViewById<NestedScrollView>(UiIds.lessons_nested_sv)
                ?.smoothScrollTo(0, scrollY.toInt())
        } else
            view?.findViewById<NestedScrollView>(UiIds.lessons_nested_sv)
                ?.smoothScrollTo(0, scrollY.toInt())
    }

    /**
     * Same check as the long-delay path, but it uses scrollToCurrent, which catches lookup
     * exceptions.
     */
    private fun scrollToSavedPositionAfterDelay() {
            if (downloadStateCode != null && downloadStateCode != 0) {
                view?.findViewById<RecyclerView>(UiIds.explore_lessons_rv)
                    ?.post { scrollToCurrent() }
            }
    }

    /**
     * Shows the no-network state, hides the list, the header and the error state, and shows a
     * toast.
     */
    private fun onNetworkError(e: Throwable) {
        e.printStackTrace()
        setShimmerLoading(false)
        view?.findViewById<View>(UiIds.empty_state_no_network_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiIds.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(UiIds.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<RecyclerView>(UiIds.explore_lessons_rv)?.visibility = View.GONE
        view?.findViewById<MaterialCardView>(UiIds.header_cv)?.visibility = View.GONE
        view?.findViewById<View>(UiIds.empty_state_no_network_container)?.visibility = View.VISIBLE
        ToastUtils.show(
            requireContext(),
            getString(com.dornerio.tbapp.resource_module.R.string.network_not_found)
        )
    }

    /**
     * Shows the server-error state and a toast with the message from NetworkUtils, then sends an
     * error event.
     */
    private fun onServerError(e: Throwable) {
        e.printStackTrace()
        setShimmerLoading(false)
        view?.findViewById<View>(UiIds.empty_state_error_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiIds.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiIds.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<RecyclerView>(UiIds.explore_lessons_rv)?.visibility = View.GONE
        view?.findViewById<MaterialCardView>(UiIds.header_cv)?.visibility = View.GONE
        view?.findViewById<View>(UiIds.empty_state_error_container)?.visibility = View.VISIBLE
        val msg = NetworkUtils.getErrorMessage(requireContext(), e)
        ToastUtils.show(
            requireContext(),
            msg
        )
        postServerError(e)
    }

    /**
     * getFileLineNo is called from here, so the recorded location names this method, as in
     * "lessons.LessonFragment.postServerError():<line>". HTTP errors also add the status code (-1
     * when unknown) and the API path.
     */
    private fun postServerError(e: Throwable) {
        val errorEvAttributes = ErrorStateEventAttributes()
        errorEvAttributes.screen = Analytics.currentScreenName()
        errorEvAttributes.errorMsg = NetworkUtils.getErrorMessage(context, e)
        errorEvAttributes.fileLineNo = getFileLineNo()
        errorEvAttributes.setConstantAttributes(requireContext())
        if(e is HttpException) {
            errorEvAttributes.errorCode = e.errorCode()?:-1
            val apiPath = e.errorApi()?:""
            errorEvAttributes.api = apiPath
        }
        postErrorEvent(errorEvAttributes,e)
    }

    /**
     * Null params are ignored. The download dialog is shown on the child manager through the
     * download component's dialog helper, if it has one.
     */
    private fun onVideoDownloadDialogParamsDataReceived(params: VideoDownloadDialogParams?) {
        if (params == null) return

        val childFragmentManager = childFragmentManager ?: return
        (VideoDownloadManager.getInstance(
            requireContext()
        ) as VideoDownloadManager).getDownloadDialogHelper()?.showDownloadDialog(
            moduleId = params.moduleId,
            duration = params.duration,
            manifestUrl = params.manifestUrl,
            fragmentManager = childFragmentManager,
            moduleItemViewType = params.moduleItemViewType,
            downloadList = params.downloadList
        )
    }

    /**
     * clear disposes the current subscriptions, and dispose then marks the composite itself
     * finished; it is called only from onDestroy.
     */
    private fun releaseDisposables() {
        disposables.clear()
        disposables.dispose()
    }

    /**
     * The section row appears only with both section info and a course name, and its click opens
     * the schedule sheet. The next-activity row appears when the next type is non-empty and needs
     * section info at click time; otherwise it is hidden.
     */
    private fun bindLessonResponse(lessonResponse: LessonResponse) {
        if (lessonResponse.sectionInfo != null && !lessonResponse.courseName.isNullOrEmpty()) {
            view?.findViewById<View>(R.id.course_nav_layout)?.visibility = View.VISIBLE
            view?.findViewById<TextView>(R.id.category_name_tv)?.text =
                lessonResponse.sectionInfo!!.sectionName
            view?.findViewById<ConstraintLayout>(R.id.category_cl)?.setOnClickListener {
                showNextFragment(lessonResponse.sectionInfo!!, lessonResponse.courseName)
            }
        }

        if (lessonResponse.nextActivity != null && lessonResponse.nextActivity!!.type.isNotEmpty()) {
            view?.findViewById<ConstraintLayout>(R.id.next_activity_name_cl)?.visibility =
                View.VISIBLE
            view?.findViewById<TextView>(R.id.next_entity_tv)?.text =
                "Next: ${lessonResponse.nextActivity!!.type}"
            view?.findViewById<ConstraintLayout>(R.id.next_activity_name_cl)?.setOnClickListener {
                lessonResponse.sectionInfo?.let { sectionInfo ->
                    openNextActivity(
                        lessonResponse.nextActivity!!,
                        lessonResponse.courseName.orEmpty(),
                        sectionInfo
                    )
                }
            }
        } else {
            view?.findViewById<ConstraintLayout>(R.id.next_activity_name_cl)?.visibility =
                View.GONE
        }
    }

    /**
     * Launches on a standalone IO scope rather than a lifecycle scope; saveUnSaveEntity switches
     * to Main for its toast.
     */
    private fun saveEntity(request: SaveEntityRequest) {
        CoroutineScope(Dispatchers.IO).launch {
            saveUnSaveEntity(request, getViewModel())
        }
    }

    private fun retry() {
        loadLessonData()
    }

    /**
     * Finds the module's position in displayItems, where the last matching index wins if ids
     * repeat. isLastToScrollCurrent turns true when the list's final entry is a module item. The
     * scroll is posted so it runs after layout.
     */
    private fun scrollToModule(moduleId: String) {
        val displayItems = displayItems.orEmpty()
        var posToScrollCurrent: Int? = null
        var isLastToScrollCurrent = false

        for (i in 0 until displayItems.size) {
            val item = displayItems[i]
            if (item is ModuleItemViewType) {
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
                    view?.findViewById<RecyclerView>(R.id.explore_lessons_rv)?.post {
                        scrollToPosition(posToScrollCurrent, isLastToScrollCurrent)
                    }
                }
            }
        }

    }

    /**
     * Same geometry as scrollToSavedPosition, and a failed child lookup returns early; lastModule
     * adds 110 dp of bottom padding before scrolling.
     */
    private fun scrollToPosition(pos: Int, lastModule: Boolean) {
        var finalHeight: Float? = view?.findViewById<RecyclerView>(R.id.explore_lessons_rv)?.y
        val rvHeight: Float? = try {
            view?.findViewById<RecyclerView>(R.id.explore_lessons_rv)?.getChildAt(pos)?.y
        } catch (ex: Exception) {
            null
        }
        if (finalHeight == null || rvHeight == null) return
        finalHeight += rvHeight
        if (lastModule) {
            // Extra bottom space so the last module can still be scrolled to the top
            val scale = requireContext().resources.displayMetrics.density
            val extraPadding = 110 * scale + 0.5
            view?.findViewById<NestedScrollView>(R.id.lessons_nested_sv)
                ?.setPadding(0, 0, 0, (extraPadding).toInt())
            view?.findViewById<NestedScrollView>(R.id.lessons_nested_sv)
                ?.smoothScrollTo(0, finalHeight.toInt())
        } else
            view?.findViewById<NestedScrollView>(R.id.lessons_nested_sv)
                ?.smoothScrollTo(0, finalHeight.toInt())
    }

    /**
     * Callers check that downloadStateCode is non-null and non-zero before posting this.
     */
    private fun scrollToCurrent() {
        var finalHeight: Float? = view?.findViewById<RecyclerView>(R.id.explore_lessons_rv)?.y

        val rvHeight: Float? = try {
            view?.findViewById<RecyclerView>(R.id.explore_lessons_rv)?.getChildAt(downloadStateCode!!)?.y
        } catch (ex: Exception) {
            null
        }
        if (finalHeight == null || rvHeight == null) return
        finalHeight += rvHeight
        if (isBottomPaddingNeeded) {
            val scale = resources.displayMetrics.density
            val extraPadding = 110 * scale + 0.5
            view?.findViewById<NestedScrollView>(R.id.lessons_nested_sv)?.setPadding(0, 0, 0, (extraPadding).toInt())
            view?.findViewById<NestedScrollView>(R.id.lessons_nested_sv)?.smoothScrollTo(0, finalHeight.toInt())
        } else
            view?.findViewById<NestedScrollView>(R.id.lessons_nested_sv)?.smoothScrollTo(0, finalHeight.toInt())
    }

    /**
     * The header turns INVISIBLE rather than GONE, so the layout keeps its size under the shimmer;
     * the list is hidden the same way.
     */
    private fun showLoading() {
        setShimmerLoading(true)

        view?.findViewById<MaterialCardView>(R.id.header_cv)?.visibility = View.INVISIBLE
        view?.findViewById<AppBarLayout>(R.id.app_bar_layout)?.visibility = View.VISIBLE
        view?.findViewById<View>(R.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(R.id.empty_state_error_container)?.visibility = View.GONE

        view?.findViewById<RecyclerView>(R.id.explore_lessons_rv)?.visibility = View.INVISIBLE
    }

    private fun onLessonRequestStatusChanged(result: RequestResult<*>) {
        onStatusChanged(result)
    }

    /**
     * Acts only when params exist and either a popup or a direct send is requested; navigation
     * goes through LegacyModule with the opt-in dialog destination.
     */
    private fun showWeldeZoPopUp(whatsappParams: WhatsappTextTriple?) {
        if (whatsappParams != null && (whatsappParams.shouldShowPopUp || whatsappParams.directlySendText)) {
            val optInConfirmationFragmentBundle = OptInConfirmationFragmentBundle(
                "LessonsExploreFragment",
                "master_class_v2",
                whatsappParams.assetName,
                whatsappParams.directlySendText
            )
            context?.let { ctx ->
                LegacyModule.sendLegacyPair(
                    Triple(
                        ctx,
                        optInConfirmationFragmentBundle,
                        LegacyModule.NavigationDestination.OPEN_WHATSAPP_OPT_IN_DIALOG
                    )
                )
            }
        }
    }

    /**
     * Empty ids are ignored.
     */
    private fun onModuleId(moduleId: String) {
        if (moduleId.isNotEmpty() && moduleId != "")
            onCurrentModuleChanged(moduleId)
    }

    /**
     * Records the module as the attempted one, scrolls to it and marks a start as pending.
     */
    private fun onCurrentModuleChanged(moduleId: String) {
        attemptedModuleId = moduleId
        scrollToModule(moduleId)
        isAutoStartPending = true
    }

    /**
     * Returns false for a null or empty id or an empty list, and true only for a module item with
     * the same id.
     */
    private fun isModuleInList(moduleId: String?): Boolean {
        if (moduleId.isNullOrEmpty() || lessonItems == null || lessonItems!!.isEmpty()) return false
        for (item in lessonItems!!) {
            if (item is ModuleItemViewType && moduleId == item.id) return true
        }
        return false
    }

    private fun updateElapsed(timer: Long?) {
        timer?.let {
            elapsedSeconds = it
        }
    }

    /**
     * Counting resumes from the stored value: with 40 stored, the interval's 0, 1, 2 become 40,
     * 41, 42, the first after one second. onViewCreated starts it before onStart, so onStart's
     * size check finds one subscription and skips; after onStop empties the composite, the next
     * onStart begins a new interval from the stored count.
     */
    private fun startElapsedTimer() {
        val base = elapsedSeconds
        disposables.add(
            Observable.interval(1L, TimeUnit.SECONDS)
                .map { base + it }
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(::updateElapsed)
        )
    }

    /**
     * Only the two known actions are reported; any other value is ignored.
     */
    private fun trackAction(action: String) {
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

    /**
     * The value is ignored; every emission refreshes section completion.
     */
    private fun onSectionCompletionRefreshChanged(b: Boolean?) {
        getLessonsExploreSharedViewModel().refreshSectionCompletion()
    }

    /**
     * The value is ignored; the live status is fetched again.
     */
    private fun onResumeLoadChanged(resume: Boolean?) {
        getViewModel().fetchLiveStatus()
    }

    private fun onMoveToNextFragmentChanged(move: Boolean) {
        if (move) {
            startModuleIfReady()
        }
    }

    /**
     * Premium courses send no action event.
     */
    private fun onAction(action: String) {
        if (!coursePremium)
            trackAction(action)
    }

    /**
     * Premium courses send no cancel event.
     */
    private fun onAutoStartCancelled(params: LessonAutoStartCancelledParams) {
        if (!coursePremium)
            trackAutoStartCancelled(params)
    }

    private fun onCoursePurchased(data: LessonCoursePurchasedData) {
        handleCoursePurchasedData(data)
    }

    /**
     * The event's content is consumed once, so a redelivery shows no second dialog.
     */
    private fun onVideoDownloadDialogParamsEvent(event: Event<VideoDownloadDialogParams>) {
        event.getContentIfNotHandled()?.let {
            onVideoDownloadDialogParamsDataReceived(it)
        }
    }

    lateinit var lessonsExploreSharedViewModel: LessonsExploreSharedViewModel

    lateinit var videoDownloadViewModel: VideoDownloadViewModel

    /**
     * Applies the UI part of the response; null components do nothing. isSaved and the header
     * background change only when present, and a non-empty title also becomes lessonName2, which
     * the analytics builders read.
     */
    private fun bindLessonComponents(data: LessonUiComponents?) {
        data?.let {
            val localSavedState = it.isSaved;
            localSavedState?.let {
                isSaved = it
            }

            val backgroundUrl = it.bgUrl
            backgroundUrl?.let{
                if (it.isNotEmpty()){
                    loadHeaderBackground(it)
                }
            }

            val title = it.lessonName
            title?.let{
                if(it.isNotEmpty()){
                    view?.findViewById<TextView>(R.id.lesson_heading_tv)?.text = title
                    lessonName2=title
                    binding.includedBinding.divider2.text = title
                }
            }

            // The cover text shows classId and is visible only when classId is non-empty.
            val category = binding.includedBinding.coverImage
            ViewUtils.setVisible(category,!classId.isNullOrEmpty())
            category.text = classId

            // Live lessons show the live tag and the collapsing toolbar. Others show the divider
            // and get their tag margins reset unless they were live before.
            if(it.showLiveTag){
                view?.findViewById<TextView>(R.id.live_tag)?.visibility = View.VISIBLE
                binding.includedBinding.collapsingToolbar.visibility = View.VISIBLE
                binding.includedBinding.divider4.visibility = View.GONE

            }else{
                binding.includedBinding.divider4.visibility = View.VISIBLE
                binding.includedBinding.collapsingToolbar.visibility = View.GONE
                view?.findViewById<TextView>(R.id.live_tag)?.visibility = View.GONE

                if(!it.wasLessonLive){
                    resetLessonTagMargins()
                }
            }

            view?.findViewById<ImageView>(R.id.back_lesson_iv)?.setOnClickListener { onBackClicked(it) }

            val bookmarkButton = view?.findViewById<ImageView>(R.id.save_lesson_iv)

            // The bookmark shows isSaved as its selected state; the tooltip needs API 26.
            bookmarkButton?.let {button ->
                button.visibility = View.VISIBLE

                button.isSelected = isSaved

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    button.tooltipText = getString(ResourceModuleR.string.save_lesson_tooltip_text)
                }

                button.setOnClickListener {
                    onSaveClicked(button)
                }
            }

            // An empty sharing URL hides the share icon. Shareable lessons prepare the share
            // helper and share through the link built by onShareClicked, while others share the UI
            // components' URL.
            val sharingUrl = it.sharingUrl
            if (StringUtils.equals(sharingUrl, "", true)) {
                view?.findViewById<ImageView>(R.id.share_lesson_iv)?.visibility = View.GONE

            } else {
                 if(canShare){
                    view?.findViewById<ImageView>(R.id.share_lesson_iv)?.visibility = View.VISIBLE
                    initDownloadHelper(sharingUrl)
                    view?.findViewById<ImageView>(R.id.share_lesson_iv)?.setOnClickListener {
                        onShareClicked()
                    }
                }else{
                     view?.findViewById<ImageView>(R.id.share_lesson_iv)?.setOnClickListener { clickedView ->
                         onShareLessonClicked(it)
                     }
                }
            }

            // The "was live" label replaces the default text only when liveTime equals the
            // localized "today" string.
            if (it.wasLessonLive) {
                view?.findViewById<TextView>(R.id.live_tag)?.visibility = View.INVISIBLE
                view?.findViewById<TextView>(R.id.was_live_tag)?.visibility = View.VISIBLE
                view?.findViewById<TextView>(R.id.lesson_was_live_tv)?.visibility = View.VISIBLE

                if(!it.liveTime.isNullOrEmpty()){
                    view?.findViewById<TextView>(R.id.lesson_was_live_date_tv)?.visibility = View.VISIBLE
                    view?.findViewById<TextView>(R.id.lesson_was_live_date_tv)?.text=it.liveTime

                    if(it.liveTime == requireContext().getString(ResourceModuleR.string.today)){
                        view?.findViewById<TextView>(R.id.lesson_was_live_tv)?.text = requireContext().getString(
                            ResourceModuleR.string.was_live)
                    }
                }
            }else if(!it.showLiveTag){
                resetLessonTagMargins()
            }
        }
    }

    /**
     * Fields are filled only when courseName and lessonName2 are both known, with the target title
     * taken from the first target when non-empty.
     */
    private fun buildTrackingEvent(): LessonTrackingEvent {
            val event = LessonTrackingEvent()
            courseName?.let { cName ->
                lessonName2?.let { lName ->
                        event.courseName = cName
                        event.courseId = courseId
                        event.moduleId = moduleId
                        event.lessonName = lName
                        event.entityType = "Lesson"

                        val lessonType = targets
                        if (lessonType != null) {

                            if (lessonType.isNotEmpty()) {
                                val type = targets?.get(0)?.title
                                if (!type.isNullOrEmpty()) {
                                    event.targetTitle = type

                                }
                            }
                        }
                }
            }

        return event

    }

    /**
     * Ignores download updates for modules that are not in this lesson's list.
     */
    private fun refreshModuleDownloadState(it: String) {
        if(isModuleInList(it)){
            getViewModel().updateModuleDownloadState()
        }
    }

    /**
     * Finishes directly, bypassing the back handler, so neither the skipped-entities dialog nor
     * the course status check runs.
     */
    private fun onBackClicked(view: View) {
        requireActivity().finish()
    }

    fun dismissLessonSheet(){
        analyticsFlow?.onDismissed()
    }

    /**
     * Field projection for the lesson request, asking for the entity, basic class info, next
     * activity and section info.
     */
    private fun getSectionInfoQuery(): String {
        return "{\"entity\":1,\"basicClassInfo\":1,\"nextActivity\":1,\"sectionInfo\":1}"
    }

    /**
     * Dismisses each sheet that has been shown; sheets never created are null and skipped.
     */
    fun dismissSheets(){
        bottomSheet?.dismiss()
        passBottomSheet?.dismiss()
        countdownHolder?.dismiss()
        analyticsFlow?.dismiss()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        registerBackHandler()
    }

    /**
     * This EventBus delivers events to the methods named onEventMainThread on the main thread.
     * Registering here and unregistering in onDestroy keeps delivery for the fragment's whole
     * life, whether or not its view exists.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
    }

    /**
     * binding is assigned only here, before onViewCreated, so init and readArguments can use it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_lessons_explore, container, false)
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        releaseDisposables()
        EventBus.getDefault().unregister(this)
    }

    /**
     * The countdown is not restarted directly on resume; the reload started in onResume leads to a
     * new live-status fetch that rebuilds it.
     */
    override fun onPause() {
        super.onPause()
        autoStartTimer?.cancel()
    }

    /**
     * Open sheets and dialogs are dismissed and the lesson is reloaded on every resume, before
     * super.onResume. The page visit is posted with the group tag id, or an empty string when none
     * is set.
     */
    override fun onResume() {

        countdownHolder?.dismiss()
        passBottomSheet?.dismiss()
        dialogFragment?.dismiss()

        loadLessonData()
        super.onResume()

        if(parentType == "galveVan") {
            Analytics.trackScreenView(ScreenViewEvent("Study Lesson Internal"),activity)
        } else{
            Analytics.trackScreenView(ScreenViewEvent("Lesson"),this.activity)
        }

        getViewModel().postPageVisited("Lesson Page" , moduleId , groupTagId ?: "")
    }

    override fun onStart() {
        super.onStart()
        // size() counts the subscriptions held; zero means onStop emptied the composite.
        if (disposables.size() == 0) startElapsedTimer()
    }

    override fun onStop() {
        // Disposables are cleared before super.onStop(); the timer restarts in onStart.
        disposables.clear()
        super.onStop()
    }

    /**
     * Starts the counter before init, so onStart finds it already running.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        startElapsedTimer()
        init()
    }

    /**
     * Opens the module type named by the event and ignores unknown types; each launcher's isActive
     * guard still applies.
     */
    fun onEventMainThread(lessonEntityStartFromOrderSkipped: LessonEntityStartFromOrderSkipped) {
        when (lessonEntityStartFromOrderSkipped.type) {
            "Practice" -> {
                openLessonPractice()
            }

            "Quiz" -> {
                openQuiz()
            }

            "Test" -> {
                openTest()
            }

            "Notes" -> {
                openNotes()
            }

            "Video" -> {
                openVideo()
            }
        }
    }

    /**
     * The next activity's module becomes the current one.
     */
    fun onEventMainThread(lessonStartNextActivityParams: LessonStartNextActivityParams) {
        onCurrentModuleChanged(lessonStartNextActivityParams.moduleId)
    }

    /**
     * Clears the pending start only when the event concerns the module last attempted.
     */
    fun onEventMainThread(moduleAlreadyAttemptedParams: ModuleAlreadyAttemptedParams) {
        if (attemptedModuleId == moduleAlreadyAttemptedParams.moduleId) {
            isAutoStartPending = false
        }
    }

    fun onEventMainThread(lessonQuizAutoStartCancelled: LessonQuizAutoStartCancelled){
        this.quizAutoStartCancelled = false
    }

    /**
     * Sends a quiz start event if none has been sent yet by this fragment.
     */
    fun onEventMainThread(lessonQuizStarted: LessonQuizStarted) {
        trackModuleStart("Quiz" , getViewModel().selvoLiaLiveData.moduleName)
    }
}
