/*
 * Shows one notes entity and the actions around it. Launch arguments are read into fields, and one
 * of three fetches is chosen: demo, course or masterclass. The result is bound into a toolbar
 * title, an HTML notes WebView, a list of PDF or external-link attachments, and a bar that leads
 * to the next activity. LiveData observers registered in onViewCreated drive the loading, error,
 * no-network and no-data states, and they call bindCourseDetails once courseModuleDetails is set;
 * the demo payload is first mapped into the same CourseModuleDetailsData shape. Taps, WebView
 * links and EventBus events (registered in onStart, unregistered in onDestroy) lead to downloads,
 * analytics, read-time posts and launches of other screens.
 */
package fenmeRa.notes

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import drariro.ui.Rating
import drariro.ui.DrariRoAdapter
import app.ui.spacing.ItemSpacingDecoration
import app.network2.BlogPostSaver
import com.dornerio.tbapp.R
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.attributes.CourseNotesReadEventAttributes
import com.dornerio.tbapp.analytics.analytics_events.attributes.CoursePdfDownloadedEventAttributes
import com.dornerio.tbapp.analytics.analytics_events.attributes.NotesDownloadedEventsAttributes
import com.dornerio.tbapp.analytics.analytics_events.attributes.SelectNotesReadEventAttributes
import com.dornerio.tbapp.analytics.analytics_events.attributes.SelectPdfDownloadedEventAttributes
import com.dornerio.tbapp.analytics.analytics_events.attributes.GalveVanNotesReadEventAttributes
import com.dornerio.tbapp.analytics.analytics_events.attributes.GalveVanPdfDownloadedEventAttributes
import com.dornerio.tbapp.analytics.analytics_events.attributes.ZaltetiaNotesReadEventAttributes
import com.dornerio.tbapp.android.fenmeRa.fenmeRaModules.lessons.LessonsExploreActivity
import com.dornerio.tbapp.android.fenmeRa.fenmeRaModules.lessons.quizStart.QuizStartActivity
import com.dornerio.tbapp.android.fenmeRa.fenmeRaModules.notes.IxbeVexNotesActivity
import com.dornerio.tbapp.android.ui.activities.cytaNo.CytaNoActivity
import com.dornerio.tbapp.android.ui.activities.courseVideo.CourseVideoActivity
import com.dornerio.tbapp.android.ui.activities.stateHandling.module.SyviRixActivity
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base.WebViewActivity
import com.dornerio.tbapp.feedback.commonFeedback.CommonFeedbackBottomSheetExtras
import com.dornerio.tbapp.feedback.commonFeedback.CommonFeedbackExtras
import com.dornerio.tbapp.libs.DateHelper
import com.dornerio.tbapp.libs.DateUtils
import com.dornerio.tbapp.models.course.CourseModuleDetailsData
import com.dornerio.tbapp.models.course.NextActivity
import com.dornerio.tbapp.models.course.ReadNoteRequest
import com.dornerio.tbapp.models.course.SectionInfo
import com.dornerio.tbapp.models.course.access.CoursesResponseData
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoNewBundle
import com.dornerio.tbapp.models.course.demo.NextActivityData
import com.dornerio.tbapp.models.course.lesson.LessonBundle
import com.dornerio.tbapp.models.course.lesson.LessonStartNextActivityParams
import com.dornerio.tbapp.models.course.lesson.ModuleAlreadyAttemptedParams
import com.dornerio.tbapp.models.velviRa.VelviRaResponse
import com.dornerio.tbapp.models.events.EventBusPostPDFViewWatchDuration
import com.dornerio.tbapp.models.events.EventCloseActivityAfterSuccessfulFeedback
import com.dornerio.tbapp.models.events.PdfActivityClosedEvent
import com.dornerio.tbapp.models.ixbeVex.model.IxbeVexEntities
import com.dornerio.tbapp.models.ixbeVex.modulesList.ClassProgress
import com.dornerio.tbapp.models.stateHandling.course.response.AspectRatio
import com.dornerio.tbapp.models.stateHandling.course.response.BasicClassInfo
import com.dornerio.tbapp.models.stateHandling.course.response.CoursesItem
import com.dornerio.tbapp.models.stateHandling.course.response.DrmInfo
import com.dornerio.tbapp.models.stateHandling.course.response.Entity
import com.dornerio.tbapp.models.stateHandling.course.response.ExternalResource
import com.dornerio.tbapp.models.stateHandling.course.response.LearningType
import com.dornerio.tbapp.models.stateHandling.course.response.DraroTo
import com.dornerio.tbapp.models.stateHandling.course.response.ResourceUrl
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.select.assignmentModule.AssignmentModuleActivity
import com.dornerio.tbapp.test.TestQuestionsActivity
import com.dornerio.tbapp.test.analysis2.TestAnalysis2Activity
import app.valtara.AppContextProvider
import deeplink.DeepLinkUtils
import app.brirerix.BrireRixViewModelFactory
import app.brirerix.CourseViewModel
import databinding.LiveCourseNotesBinding
import converters.DayViewDateHelper
import dates.EventDateHelper
import de.greenrobot.event.EventBus
import app.basecourse.ui.VideoDownloadViewModel
import events.AnalyticsEvent
import events.CourseNotesReadEvent
import events.CoursePdfDownloadedEvent
import events.NotesDownloadedEvent
import events.ScreenViewEvent
import events.SelectNotesReadEvent
import events.SelectPdfDownloadedEvent
import events.StudyTabNotesReadEvent
import events.StudyTabPdfDownloadedEvent
import events.SupercoachingNotesReadEvent
import expiry.DateRangeChecker
import app.viewmodel.AppViewModelFactory
import app.feedback.viewmodel.CommonFeedbackBottomSheet
import utils.AppUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.schedule.NextActivitiesScheduleFragment
import app.prefs.AppPrefs
import app.velvira.VelviRaViewModel as CourseSellingViewModel
import app.analytics.events.Setting
import util.PermissionHelper
import app.ui.util.ToastUtils
import uiutils.ToolbarUtils
import app.ui.util.ViewUtils
import java.util.Date
import com.dornerio.tbapp.resource_module.R as ResR
import com.dornerio.tbapp.ui.R as UiR

/**
 * The attachment adapter built in setupAttachmentList gets this fragment as its
 * ResourceClickListener, so taps on list rows come back through onResourceUrlClick and
 * onExternalResourceClick.
 */
class IxbeVexNotesFragment : BaseFragment(), DrariRoAdapter.ResourceClickListener {
    /**
     * When true, loadNotes takes the non-course route. Read time is then posted against groupId,
     * and the course-only paths are skipped: feedback fetch, productId assignment and learn-course
     * download analytics.
     */
    private var isMasterclass = false
    private var isFromLesson = false
    private var isFromExam = false
    private var goalId: String? = null
    private var goalName: String? = null
    /**
     * Sends logNotesRead down its Zaltetia branch, makes downloadFile log reads only on success,
     * and is passed on to every screen this fragment launches with that parameter.
     */
    private var isZalteTia = false
    private var screenName: String? = null
    private lateinit var videoDownloadViewModel: VideoDownloadViewModel
    private var toolbarTitle: TextView? = null
    private var languageMenuItem: MenuItem? = null
    private var discussMenuItem: MenuItem? = null
    private var languageMenuVisible = false
    /**
     * Drawable ids for the language toggle, chosen by setLanguageIcons. Both stay 0 until that
     * method runs from onStart.
     */
    private var englishToLocalIcon = 0
    private lateinit var courseViewModel: CourseViewModel
    private var localToEnglishIcon = 0
    private lateinit var ixbeVexNotesSharedViewModel: IxbeVexNotesSharedViewModel
    private var isEnglish = false
    private lateinit var attachmentAdapter: DrariRoAdapter
    /**
     * Last VelviRaResponse received. In demo mode the getPdfList observer appends it after the
     * entity's attachments, so the list keeps it when the PDF list is refreshed.
     */
    private var velviRaResponse: Any? = null
    private var hasVelviRa = false
    private var isExternal = false
    private var isCompleted = false
    private var nextActivity: NextActivity? = null
    private var isPaid = false
    /**
     * Set only by loadNotes for demo classes. It switches analytics types to "Demo", makes title
     * lookups read getIxbeVexEntities, and makes attachment binding ignore the empty-list
     * visibility rule.
     */
    private var isDemoMode = false
    private var isLocked = false
    /**
     * Set only on the masterclass route, so handleModuleListSuccess blocks on hasAccess == false
     * for masterclass loads and no others.
     */
    private var isMasterclassLoaded = false
    private var classProgress: ClassProgress? = null
    /**
     * Id of the first course in the entity's courses list. A Quiz launch in openActivityByType
     * needs it together with productId.
     */
    private var courseOrderId: String? = null
    private var isPremium = false
    /**
     * Central loaded data. It is written by handleModuleListSuccess for the course and masterclass
     * routes and by mapIxbeVexEntities for the demo route, and bindCourseDetails and getCostType
     * read it.
     */
    private var courseModuleDetails: CourseModuleDetailsData? = null
    /**
     * When true, openTest opens the analysis screen instead of the question screen.
     */
    private var pendingFlag = false
    private lateinit var notesViewModel: IxbeVexNotesViewModel
    private lateinit var binding: LiveCourseNotesBinding
    private var isNotesWebShown = false
    private var isDemoClass = false
    private var isScheduled = false
    private var language = ""
    /**
     * Launch origin. "from_day_view" makes resolveNextActivity use the scheduled next activity and
     * makes resolveSection derive the section from availableFrom; "from_module_list" copies
     * sectionInfo instead.
     */
    private var from = ""
    private var courseName = ""
    /**
     * Must be present in the arguments (readArguments asserts it), and many calls below use
     * entityId!!.
     */
    private var entityId: String? = ""
    private var sectionId = ""
    /**
     * Set to basicClassInfo.id for non-masterclass loads. While it is null, the feedback fetch,
     * the course read-time post and the Quiz launch are all skipped.
     */
    private var productId: String? = ""
    private var clickText = ""
    private var courseId = ""
    /**
     * Scoped to this fragment by the owner lambda. It is only asked for data in the Free Demo
     * branch of bindNextBar, and its result reaches handleCourseResult.
     */
    val velviRaViewModel: CourseSellingViewModel by viewModels({ this })
    private var sectionName = ""
    private var lessonId = ""
    private var groupId = ""
    /**
     * "galveVan" switches read and download analytics to the study-tab events. The value is also
     * sent as the source in read-notes and progress requests.
     */
    private var fromScreen = ""
    private var label = ""
    private var examName = ""
    private var extraText = ""

    /**
     * Extras for the feedback bottom sheet opened from a Rating event. The entity name reuses
     * clickText, the entity name taken from the arguments.
     */
    private fun getFeedbackExtras(): CommonFeedbackExtras {
        val extras = CommonFeedbackExtras()
        extras.setEntityId(entityId)
        extras.setFeedbackType("ca_notes")
        extras.setModule("notes")
        extras.setScreenName("IxbeVexNotes")
        extras.setPid(productId)
        extras.setTestName("Notes")
        extras.setEntityName(clickText)
        return extras
    }

    /**
     * Maps language to a pair of toggle icons, one for switching from English and one for
     * switching back. Any value not listed, including the empty default, falls back to the Hindi
     * pair. Both when blocks list the same languages so the two icons always belong to one
     * language.
     */
    private fun setLanguageIcons() {
        englishToLocalIcon = when (language) {
            "Telugu" -> {
                ResR.drawable.ic_english_to_telegu
            }
            "Gujarati" -> {
                ResR.drawable.ic_english_to_gujrati
            }
            "Assamese" -> {
                ResR.drawable.ic_english_to_assamese
            }
            "Malayalam" -> {
                ResR.drawable.ic_english_to_malayalam
            }
            "Odia" -> {
                ResR.drawable.ic_english_to_odia
            }
            "Urdu" -> {
                ResR.drawable.ic_english_to_urdu
            }
            "Tamil" -> {
                ResR.drawable.ic_english_to_tamil
            }
            "Manipuri" -> {
                ResR.drawable.ic_english_to_manipuri
            }
            "Kannada" -> {
                ResR.drawable.ic_english_to_kannada
            }
            "Konkani" -> {
                ResR.drawable.ic_english_to_konkani
            }
            "Punjabi" -> {
                ResR.drawable.ic_english_to_punjabi
            }
            "Bengali" -> {
                ResR.drawable.ic_english_to_bengali
            }
            else -> {
                ResR.drawable.ic_english_to_hindi
            }
        }

        localToEnglishIcon = when (language) {
            "Telugu" -> {
                ResR.drawable.ic_telegu_to_english
            }
            "Gujarati" -> {
                ResR.drawable.ic_gujrati_to_english
            }
            "Assamese" -> {
                ResR.drawable.ic_assamese_to_english
            }
            "Malayalam" -> {
                ResR.drawable.ic_malayalam_to_english
            }
            "Odia" -> {
                ResR.drawable.ic_odia_to_english
            }
            "Urdu" -> {
                ResR.drawable.ic_urdu_to_english
            }
            "Tamil" -> {
                ResR.drawable.ic_tamil_to_english
            }
            "Manipuri" -> {
                ResR.drawable.ic_manipuri_to_english
            }
            "Kannada" -> {
                ResR.drawable.ic_kannada_to_english
            }
            "Konkani" -> {
                ResR.drawable.ic_konkani_to_english
            }
            "Punjabi" -> {
                ResR.drawable.ic_punjabi_to_english
            }
            "Bengali" -> {
                ResR.drawable.ic_bengali_to_english
            }
            else -> {
                ResR.drawable.ic_hindi_to_english
            }
        }
    }

    /**
     * Three outcomes. A null deadline gives an empty string; a deadline with extraDays gives the
     * deadline shifted by those days as display text; a deadline without extraDays gives null. For
     * example, a deadline plus extraDays 2 displays the date two days later.
     */
    private fun formatDeadline(deadline: String?, extraDays: Int?): String? {
        return when {
            deadline == null -> {
                ""
            }
            extraDays != null -> {
                val dateObj = DateUtils.parseServerTime(deadline)
                val newDeadline = DateHelper.addDays(dateObj, extraDays)
                DateHelper.toDisplayDate(newDeadline)
            }
            else -> {
                null
            }
        }
    }

    /**
     * With isEnglish the icon shows the English-to-local image, otherwise the reverse. The elvis
     * return only fires when the menu item has not been created yet, so early calls do nothing.
     */
    private fun updateLanguageIcon() {
        languageMenuItem?.apply {
            if (isEnglish) {
                setIcon(englishToLocalIcon)
            } else {
                setIcon(localToEnglishIcon)
            }
        } ?: return
    }

    /**
     * Date form of formatDeadline. A null deadline yields epoch time zero, a deadline with
     * extraDays yields the shifted date, and a deadline without extraDays yields null.
     */
    private fun parseDeadline(deadline: String?, extraDays: Int?): Date? {
        return when {
            deadline == null -> {
                Date(0L)
            }
            extraDays != null -> {
                val dateObj = DateUtils.parseServerTime(deadline)
                DateHelper.addDays(dateObj, extraDays)
            }
            else -> {
                null
            }
        }
    }

    /**
     * Prefers entity.name and falls back to entityName. If both are null or empty, the toolbar
     * title view is left as it was.
     */
    private fun updateToolbarTitle(courseModuleDetails: CourseModuleDetailsData) {
        if (!courseModuleDetails.entity.name.isNullOrEmpty()) {
            ToolbarUtils.setTitle(
                IxbeVexNotesActivity.toolbarTitleView(),
                courseModuleDetails.entity.name,
                ""
            )
        } else if (!courseModuleDetails.entity.entityName.isNullOrEmpty()) {
            ToolbarUtils.setTitle(
                IxbeVexNotesActivity.toolbarTitleView(),
                courseModuleDetails.entity.entityName,
                ""
            )
        }
    }

    private fun getNonBlankLessonId(): String {
        return if (!lessonId.isNullOrEmpty() && lessonId != "") {
            lessonId
        } else {
            ""
        }
    }

    /**
     * Called from onViewCreated and from the retry buttons, so it may run several times. The demo
     * flag wins over the masterclass flag, and entityId must already have been read from the
     * arguments.
     */
    private fun loadNotes() {
        if (isDemoClass) {
            // The flag must be set before any result arrives, because the observers and
            // handleListError branch on it.
            isDemoMode = true
            notesViewModel.loadIxbeVexEntities(entityId!!, courseId)
            // The bottom layout is hidden for demo classes only; the other routes leave its
            // visibility alone.
            binding.bottomLayout.visibility = View.GONE
        } else if (!isMasterclass) {
            // The course route sends the field selector from getModuleFields so the response
            // carries entity, class, section and next-activity data.
            notesViewModel.getCourseSpecificEntityResponse(
                courseId,
                entityId!!,
                getModuleFields(),
                getNonBlankLessonId()
            )
        } else {
            // Recorded so handleModuleListSuccess enforces hasAccess only on this route.
            isMasterclassLoaded = true
            notesViewModel.getNotesDataForNonCourseEntities(
                entityId!!,
                lessonId,
                fromScreen,
                groupId
            )
        }
    }

    /**
     * Wraps the rating and the feedback extras in bottom-sheet extras and shows the sheet on the
     * parent fragment manager under a fixed tag.
     */
    private fun showFeedbackSheet(rating: Int) {
        val commonFeedbackBottomSheetExtras = CommonFeedbackBottomSheetExtras().apply {
            setRating(rating)
            setCommonFeedbackExtras(getFeedbackExtras())
        }
        val commonBottomSheet = CommonFeedbackBottomSheet.newInstance(commonFeedbackBottomSheetExtras)
        commonBottomSheet.show(parentFragmentManager, "feedback_sheet")
    }

    private fun getCostType(): String {
        // "Free" only when the cost is present and exactly 0. A null cost or missing details
        // counts as "Paid"; for example, cost 0 gives Free and cost 499 gives Paid.
        return if (courseModuleDetails?.basicClassInfo?.cost != null && courseModuleDetails?.basicClassInfo?.cost == 0) {
            "Free"
        } else {
            "Paid"
        }
    }

    /**
     * Views are found through the fragment's root view, so a call before the view exists or after
     * it is destroyed changes nothing.
     */
    private fun showLoadingState() {
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
    }

    private fun setupBackPressHandler() {
        // Registered with this fragment as lifecycle owner, so the callback only takes effect
        // while the fragment is started and is removed when it is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // A scheduled lesson flow goes back to the lesson explorer for the same course and
                // lesson with a left-slide animation. Any other flow just closes the host
                // activity.
                if (isScheduledFlow() && isLessonFlow()) {
                    activity?.finish()
                    LessonsExploreActivity.startLesson(requireContext(), getCourseId(), getLessonId())
                    activity?.overridePendingTransition(ResR.anim.slide_in_left, ResR.anim.slide_out_right)
                } else {
                    activity?.finish()
                }
            }
        })
    }

    private fun setupScheduleButton() {
        // The schedule button opens the schedule sheet; bindNextActivity and the no-next-activity
        // branches of bindNextBar re-wire it.
        binding.nextActivityLayout.scheduleButton.setOnClickListener {
            showNextFragment(it)
        }
    }

    /**
     * Shows the no-data container with the "no notes found" subtitle. It hides the spinner itself
     * rather than its container.
     */
    private fun showNoDataState() {
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.progress_bar)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_nodata_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_nodata_container)
            ?.findViewById<TextView>(UiR.id.nodata_subtitle)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_nodata_container)
            ?.findViewById<TextView>(UiR.id.nodata_subtitle)?.text = getString(ResR.string.no_notes_found)
    }

    private fun showNextFragment(view: View) {
        // Builds the schedule sheet from the current section and course fields, so those must
        // already be resolved when the button is tapped.
        val nextfragment = NextActivitiesScheduleFragment.newInstance(
            entityId!!,
            courseId,
            from,
            sectionId,
            courseName,
            courseName,
            sectionName,
            false,
            isZalteTia = isZalteTia
        )
        // While the fragment is detached, fragmentManager is null and no sheet is shown.
        if (fragmentManager != null) nextfragment.show(fragmentManager!!, "NEXTFragment")
    }

    private fun showNoNetworkState() {
        // The retry listener is set again on each call and replaces the previous one; it simply
        // repeats loadNotes with the same route.
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)
            ?.findViewById<TextView>(R.id.retry)?.setOnClickListener {
                loadNotes()
            }
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        ViewUtils.animateIn(view?.findViewById<View>(UiR.id.empty_state_no_network_container))
        // A toast is shown as well as the empty-state view each time the no-network state is
        // entered.
        AppUtils.showMessage(requireContext(), getString(ResR.string.network_not_found))
    }

    /**
     * Both listeners capture the data given at bind time. A later call with fresh data re-wires
     * them, and a null value leaves the next button inert because openNextActivity returns at
     * once.
     */
    private fun bindNextActivity(nextActivityData: NextActivityData?) {
        setupScheduleButton()
        binding.nextActivityLayout.nextButton.setOnClickListener {
            openNextActivity(nextActivityData)
        }
    }

    private fun bindNotesWebView(data: CourseModuleDetailsData) {
        // The WebView is only shown for a non-empty HTML note on a non-external entity.
        // bindCourseData calls bindAttachments first so isExternal is current here.
        if (data.entity.note != null && data.entity.note!!.isNotEmpty() && !isExternal) {
            binding.notesWebview.visibility = View.VISIBLE
            isNotesWebShown = true

            // JavaScript and DOM storage are switched on for the note HTML; NotesWebViewClient
            // then decides which links load inside the view.
            binding.notesWebview.settings.javaScriptEnabled = true
            binding.notesWebview.settings.domStorageEnabled = true

            binding.notesWebview.webViewClient = NotesWebViewClient()

            // The note is loaded as inline HTML with a fixed base URL so relative references in it
            // resolve against that base. The history URL is empty.
            binding.notesWebview.loadDataWithBaseURL(
                "http://android_asset/",
                data.entity.note!!,
                "text/html",
                "utf-8",
                ""
            )
        } else {
            binding.notesWebview.visibility = View.GONE
        }
    }

    private fun resolveNextActivity(courseModuleDetails: CourseModuleDetailsData) {
        // From the day view, when not scheduled, the next scheduled activity replaces nextActivity
        // even when it is null. Otherwise a null next activity in the response keeps the previous
        // value.
        if (from.isNotEmpty() && from == "from_day_view" && isScheduled.not()) {
            nextActivity = courseModuleDetails.nextScheduledActivity
        } else {
            courseModuleDetails.nextActivity?.let {
                nextActivity = it
            }
        }
    }

    private fun showAttachments(attachmentList: List<Any>) {
        // An external entity with exactly one link opens it automatically: the spinner shows,
        // there is a 200 ms pause, and isAdded prevents acting once the fragment is gone. The item
        // is cast to ExternalResource. The list is still submitted to the adapter in every case.
        if (isExternal && attachmentList.size == 1) {
            CoroutineScope(Dispatchers.Main).launch {
                showLoadingState()
                delay(200)
                if (isAdded) {
                    onExternalResourceClick(attachmentList[0] as ExternalResource)
                }
            }
        }
        attachmentAdapter.submitList(attachmentList)
    }

    private fun hideLoadingState() {
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
    }

    private fun bindAttachments(courseModuleDetails: CourseModuleDetailsData) {
        // Reads the field rather than the parameter. From bindCourseData both refer to the same
        // object, because it passes the field's value.
        isExternal = this@IxbeVexNotesFragment.courseModuleDetails?.entity?.isExternal ?: false
        val attachmentList = if (isExternal) {
            this@IxbeVexNotesFragment.courseModuleDetails?.entity?.externalUrlList?.toMutableList()
        } else {
            this@IxbeVexNotesFragment.courseModuleDetails?.entity?.pdfList?.toMutableList()
        }
        // Outside demo mode a null list leaves the list's visibility untouched, an empty list
        // hides it, and a non-empty list shows it. In demo mode any non-null list is submitted
        // without changing visibility.
        if (!isDemoMode) {
            if (attachmentList != null) {
                if (attachmentList.isNotEmpty()) {
                    binding.attachmentsList.visibility = View.VISIBLE
                    showAttachments(attachmentList)
                } else {
                    binding.attachmentsList.visibility = View.GONE
                }
            }
        } else {
            attachmentList?.apply {
                showAttachments(this)
            }
        }

        // External entities open in a separate web screen, so the read-notes label is hidden for
        // them.
        if (isExternal) {
            binding.readNotesText.visibility = View.GONE
        } else {
            binding.readNotesText.visibility = View.VISIBLE
        }

        binding.readNotesText.text = getString(ResR.string.read_notes)
    }

    private fun readArguments() {
        arguments?.apply {
            // Entity id and entity name are mandatory here and throw if absent. Every other key is
            // optional and keeps its field default when missing.
            entityId = getString(IxbeVexNotesActivity.keyEntityId())!!
            clickText = getString(IxbeVexNotesActivity.keyEntityName())!!

            isPaid = getBoolean(IxbeVexNotesActivity.keyIsPaid())
            isLocked = getBoolean(IxbeVexNotesActivity.keyIsLocked())
            classProgress = getParcelable(IxbeVexNotesActivity.keyClassProgress())
            isDemoClass = getBoolean(IxbeVexNotesActivity.keyIsDemoClass())

            if (containsKey(IxbeVexNotesActivity.keyCourseName())) {
                courseName = getString(IxbeVexNotesActivity.keyCourseName())!!
            }
            if (containsKey(IxbeVexNotesActivity.keyCourseId())) {
                courseId = getString(IxbeVexNotesActivity.keyCourseId())!!
            }
            if (containsKey(IxbeVexNotesActivity.keySectionName())) {
                sectionName = getString(IxbeVexNotesActivity.keySectionName())!!
            }
            if (containsKey(IxbeVexNotesActivity.keySectionId())) {
                sectionId = getString(IxbeVexNotesActivity.keySectionId())!!
            }
            if (containsKey(IxbeVexNotesActivity.keyFrom())) {
                from = getString(IxbeVexNotesActivity.keyFrom())!!
            }
            if (containsKey(IxbeVexNotesActivity.keyIsScheduled())) {
                isScheduled = getBoolean(IxbeVexNotesActivity.keyIsScheduled())
            }

            if (containsKey(IxbeVexNotesActivity.keyLessonId())) {
                lessonId = getString(IxbeVexNotesActivity.keyLessonId())!!
            }
            if (containsKey(IxbeVexNotesActivity.keyGroupId())) {
                groupId = getString(IxbeVexNotesActivity.keyGroupId())!!
            }
            if (containsKey(IxbeVexNotesActivity.keyIsMasterclass())) {
                isMasterclass = getBoolean(IxbeVexNotesActivity.keyIsMasterclass())
            }
            if (containsKey(IxbeVexNotesActivity.keyFromScreen())) {
                fromScreen = getString(IxbeVexNotesActivity.keyFromScreen())!!
            }
            if (containsKey(IxbeVexNotesActivity.keyIsFromLesson())) {
                isFromLesson = getBoolean(IxbeVexNotesActivity.keyIsFromLesson(), false)
            }

            if (containsKey(IxbeVexNotesActivity.keyLabel())) {
                label = getString(IxbeVexNotesActivity.keyLabel())!!
            }

            if (containsKey(IxbeVexNotesActivity.keyExamName())) {
                examName = getString(IxbeVexNotesActivity.keyExamName())!!
            }

            if (containsKey(IxbeVexNotesActivity.keyGoalId())) {
                // The string template turns a present key holding null into the text "null" rather
                // than a null field.
                goalId = "${getString(IxbeVexNotesActivity.keyGoalId())}"
            }

            if (containsKey(IxbeVexNotesActivity.keyGoalName())) {
                goalName = "${getString(IxbeVexNotesActivity.keyGoalName())}"
            }

            if (containsKey(IxbeVexNotesActivity.keyIsZalteTia())) {
                isZalteTia = getBoolean(IxbeVexNotesActivity.keyIsZalteTia())
            }

            if (containsKey(IxbeVexNotesActivity.keyScreenName())) {
                screenName = "${getString(IxbeVexNotesActivity.keyScreenName())}"
            }

            // Read without a containsKey check; a missing key falls back to false.
            isFromExam = getBoolean(IxbeVexNotesActivity.keyIsFromExam(), false)
        }
    }

    private fun showErrorState() {
        // Same layout as the no-network state, but without a toast; retry repeats loadNotes.
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_error_container)
            ?.findViewById<TextView>(R.id.retry)?.setOnClickListener {
                loadNotes()
            }
        ViewUtils.animateIn(view?.findViewById<View>(UiR.id.empty_state_error_container))
    }

    private fun initLanguage() {
        // isEnglish comes from the stored app language. The icon update does nothing until the
        // options menu exists, and onCreateOptionsMenu applies it later.
        isEnglish = AppPrefs.getLanguage() == "English"
        updateLanguageIcon()
    }

    private fun openNextActivity(nextActivityData: NextActivityData?) {
        // A missing next activity is ignored without feedback.
        nextActivityData ?: return

        // Video-like types are matched without regard to case. The host activity is finished
        // before the next screen starts.
        if (nextActivityData.type.equals("Live Class", true) ||
            nextActivityData.type.equals("Video", true) ||
            nextActivityData.type.equals("Doubt Class", true)
        ) {
            requireActivity().finish()
            // Scheduled and lesson flows use the lesson launcher, scheduled-only flows use the
            // scheduled launcher, and others pass the full module-list context (origin, section
            // and course).
            if (isScheduled) {
                if (isFromLesson) {
                    CourseVideoActivity.startFromLesson(
                        requireContext(),
                        courseId,
                        nextActivityData.id,
                        lessonId,
                        goalId = goalId,
                        goalName = goalName,
                        isZalteTia = isZalteTia
                    )
                } else {
                    CourseVideoActivity.startScheduled(
                        requireContext(),
                        courseId,
                        nextActivityData.id,
                        lessonId,
                        courseName,
                        isZalteTia = isZalteTia,
                        goalId = goalId,
                        goalName = goalName
                    )
                }
            } else {
                CourseVideoActivity.start(
                    requireContext(),
                    courseId,
                    nextActivityData.id,
                    true,
                    from,
                    courseName,
                    sectionId,
                    courseName,
                    sectionName,
                    isZalteTia = isZalteTia,
                    goalId = goalId,
                    goalName = goalName
                )
            }
            return
        }

        if (nextActivityData.type.equals("Assignment", true)) {
            // The assignment deadline, extra days and availability come from the nextActivity
            // field, not from nextActivityData.
            val deadlineMillis = parseDeadline(nextActivity?.deadline, nextActivity?.extraDays)
            // Display text in "MMM dd, yyyy | hh:mm a" form, or an empty string when there is no
            // deadline.
            val deadline = nextActivity?.deadline?.let {
                DateUtils.formatDate(
                    DateUtils.parseServerTime(it),
                    "MMM dd, yyyy | hh:mm a"
                )
            } ?: ""
            val dueDate = parseDeadline(nextActivity?.deadline, nextActivity?.extraDays)
            val daysLeft = dueDate?.let {
                DateHelper.daysBetween(it, DateHelper.now())
            }
            // expired holds when daysBetween returns 0 or less; withinOneDay holds when it returns
            // exactly 0 for the same dates.
            val expired = daysLeft!! <= 0
            val withinOneDay = deadlineMillis != null &&
                DateHelper.daysBetween(deadlineMillis, DateHelper.now()) == 0
            val relativeDeadline = formatDeadline(nextActivity?.deadline, nextActivity?.extraDays).toString()
            // The assignment screen is always opened with status "incomplete"; availability comes
            // from isAvailableNow on availableFrom.
            AssignmentModuleActivity.start(
                requireContext(),
                nextActivityData.name,
                deadlineData = deadline,
                courseId = courseId,
                assignmentId = nextActivityData.id,
                isAvailable = isAvailableNow(nextActivity?.availableFrom),
                isExpired = expired,
                isFinallyExpired = withinOneDay,
                finallyExpiredDate = relativeDeadline,
                assignmentStatus = "incomplete"
            )
            return
        }

        if (nextActivityData.type.equals("Notes", true)) {
            // Availability is checked against the server's current time carried in the data. If
            // the notes are not yet available, control falls through to the generic branch below,
            // which finishes the host and opens SyviRixActivity or openActivityByType.
            val availability = EventDateHelper.isAvailable(
                nextActivityData.curTime!!,
                nextActivityData.availableFrom!!
            )

            if (availability) {
                requireActivity().finish()
                // Only a section named exactly "Free Demo" counts as unpaid. The flag and its
                // negation are passed as two separate arguments to the notes launcher.
                val isPaidSection = sectionName != "Free Demo"

                if (isScheduled) {
                    if (isFromLesson) {
                        IxbeVexNotesActivity.startFromLesson(
                            requireContext(),
                            courseId,
                            nextActivityData.id,
                            lessonId,
                            isZalteTia
                        )
                        return
                    }
                    IxbeVexNotesActivity.startScheduled(
                        requireContext(),
                        courseId,
                        nextActivityData.id,
                        lessonId,
                        nextActivityData.name,
                        courseName,
                        false,
                        isZalteTia
                    )
                    return
                }
                IxbeVexNotesActivity.start(
                    requireContext(),
                    nextActivityData.id,
                    nextActivityData.name,
                    courseName,
                    true,
                    isPaidSection,
                    null,
                    sectionId,
                    !isPaidSection,
                    courseId,
                    sectionName,
                    from,
                    isZalteTia = isZalteTia
                )
                return
            }
        }

        // Lessons always open the lesson explorer, whatever the scheduled flag.
        if (nextActivityData.type.equals("Lesson", true)) {
            requireActivity().finish()
            LessonsExploreActivity.startLesson(requireContext(), courseId, nextActivityData.id)
        } else {
            requireActivity().finish()
            // Scheduled flows go through openActivityByType, which handles only Test, Quiz and
            // Practice. For any other type the host has already been finished and nothing new is
            // opened.
            if (isScheduled) {
                openActivityByType(
                    nextActivityData
                )
            } else {
                SyviRixActivity.start(
                    requireContext(),
                    nextActivityData.type,
                    nextActivityData.id,
                    courseId,
                    from,
                    sectionName,
                    sectionId,
                    courseName
                )
            }
        }
    }

    private fun setupAttachmentList() {
        // LiveData delivers values to the observers registered earlier only once the view
        // lifecycle is started, after onViewCreated returns. So the lateinit adapter is assigned
        // before showAttachments can run.
        attachmentAdapter = DrariRoAdapter(this, isZalteTia)
        binding.attachmentsList.run {
            adapter = attachmentAdapter
            layoutManager = LinearLayoutManager(context)
        }
        activity?.let {
            // A fresh spacing decoration is added on each view creation; it goes onto the new
            // RecyclerView from the new binding.
            binding.attachmentsList.addItemDecoration(ItemSpacingDecoration(it))
        }
    }

    private fun bindCourseDetails() {
        if (courseModuleDetails != null) {
            // Masterclass loads keep productId from earlier, usually null, so
            // fetchCourseSpecificEntity and the course read-time post are skipped for them.
            if (!isMasterclass) {
                productId = courseModuleDetails!!.basicClassInfo?.id

                fetchCourseSpecificEntity(entityId)
            }

            courseModuleDetails?.let {
                bindCourseData(it)
            }

            // resolveSection runs after bindCourseData. bindNextBar inside that call therefore
            // sees the section values from the arguments or from an earlier load, not the ones
            // resolved here.
            resolveSection(courseModuleDetails!!.sectionInfo, courseModuleDetails!!.entity.availableFrom)
        }

        // A missing response or a response without an entity shows the no-data state. This also
        // runs after a successful bind when entity is null.
        if (courseModuleDetails == null || courseModuleDetails?.entity == null) {
            showNoDataState()
        }
    }

    private fun bindNextBar() {
        // The bar only appears when section id and name are both known and the flow is not
        // scheduled.
        if (sectionId != "" && sectionName != "" && isScheduled.not()) {
            binding.nextActivityBar.visibility = View.VISIBLE
            binding.nextActivityLayout.sectionNameText.text = sectionName
            // For the Free Demo section the next activity is fetched separately.
            // updateNextActivity handles it, and the VelviRa fetch feeds handleCourseResult.
            if (sectionName.equals("Free Demo", true)) {
                courseViewModel.fetchNextActivity(entityId!!, courseId)
                velviRaViewModel.fetchVelviRaResponse(
                    courseId
                )
            } else {
                if (nextActivity != null) {
                    // A next activity with an empty type hides the next button but keeps the
                    // schedule button wired.
                    if (!TextUtils.isEmpty(nextActivity!!.type) && sectionId != "") {
                        binding.nextActivityLayout.nextButton.visibility = View.VISIBLE
                        binding.nextActivityLayout.nextActivityText.text = "Next : ${nextActivity!!.type}"
                        bindNextActivity(
                            NextActivityData(
                                nextActivity!!.type,
                                nextActivity!!.id,
                                nextActivity!!.name,
                                nextActivity!!.curTime,
                                nextActivity!!.availableFrom
                            )
                        )
                    } else {
                        setupScheduleButton()
                        binding.nextActivityLayout.nextButton.visibility = View.GONE
                    }
                } else {
                    setupScheduleButton()
                    binding.nextActivityLayout.nextButton.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Does nothing unless both strings are valid server dates. When the course has expired, it
     * toasts and pops the back stack of the fragment manager that holds this fragment.
     */
    private fun checkCourseExpiry(availTill: String, serverTime: String) {
        if (AppUtils.isValidServerDate(availTill) && AppUtils.isValidServerDate(serverTime)) {
            val currentDate = AppUtils.parseServerDate(serverTime)
            val availTillDate = AppUtils.parseServerDate(availTill)

            if (DateRangeChecker.isExpired(currentDate, availTillDate)) {
                AppUtils.showToast(
                    context,
                    getString(ResR.string.course_is_expired)
                )
                fragmentManager?.popBackStack()
            }
        }
    }

    /**
     * Takes the first course only. A null or empty list keeps the previous courseOrderId.
     */
    private fun storeCourseId(courses: List<CoursesItem>?) {
        courses?.let {
            if (it.isNotEmpty()) {
                courseOrderId = it[0].id
            }
        }
    }

    /**
     * A null sectionInfo or any other origin leaves the section fields unchanged. For the module
     * list both names are asserted non-null.
     */
    private fun resolveSection(sectionInfo: SectionInfo?, availableFrom: String?) {
        sectionInfo?.let {
            when {
                from == "from_module_list" -> {
                    sectionName = it.sectionName!!
                    sectionId = it.sectionId!!
                }
                from == "from_day_view" -> {
                    // From the day view the section comes from the entity's availableFrom through
                    // DayViewDateHelper, not from sectionInfo.
                    sectionName = DayViewDateHelper.getSectionName(availableFrom)
                    sectionId = DayViewDateHelper.getSectionId(availableFrom)
                }
            }
        }
    }

    private fun consumeSuccess(result: RequestResult.Success<*>) {
        result.data
    }

    /**
     * Toggles towards the opposite language. For example, isEnglish false gives the "changed to
     * English" text; isEnglish true with language "Tamil" gives the "changed to" text followed by
     * Tamil; isEnglish true with an empty language gives the Hindi text. The new state is then
     * stored and the icon updated.
     */
    private fun showLanguageChangeToast() {
        val english = !isEnglish
        val toLanguage: String = if (english) {
            getString(ResR.string.language_changed_to_english)
        } else {
            if (!TextUtils.isEmpty(language)) {
                getString(ResR.string.language_changed_to) + language
            } else {
                getString(ResR.string.language_changed_to_hindi)
            }
        }
        AppUtils.showToast(context, toLanguage)
        setEnglish(english)
        updateLanguageIcon()
    }

    /**
     * Despite the parameter, this only requests feedback data for the entity, and only when
     * productId is known.
     */
    private fun fetchCourseSpecificEntity(entityId: String?) {
        productId?.let {
            notesViewModel.getFeedbackData(entityId!!)
        }
    }

    /**
     * When the VelviRa request fails in demo mode, the entity's own attachments are still shown,
     * without the extra VelviRa item.
     */
    private fun handleListError(result: RequestResult.Error<*>) {
        if (isDemoMode) {
            val isExternal = courseModuleDetails?.entity?.isExternal == true
            val attachmentList = if (isExternal) {
                courseModuleDetails?.entity?.externalUrlList?.toMutableList()
            } else {
                courseModuleDetails?.entity?.pdfList?.toMutableList()
            }

            attachmentList?.apply {
                showAttachments(this)
            }
        }
    }

    private fun hideLoading() {
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
    }

    private fun handleCourseResult(result: RequestResult<*>) {
        // The spinner is visible only while the VelviRa request is loading.
        binding.progressBar.visibility = if (result is RequestResult.Loading) View.VISIBLE else View.GONE

        if (result is RequestResult.Success) {
            handleVelviRaSuccess(result)
        } else if (result is RequestResult.Error) {
            handleListError(result)
        }
    }

    private fun initViewModel() {
        // The notes, video-download and course view models are scoped to this fragment. Both
        // factories take resources, and the course one also takes the current entityId.
        notesViewModel = ViewModelProvider(this, IxbeVexNotesViewModelFactory(resources)).get(
            IxbeVexNotesViewModel::class.java
        )

        videoDownloadViewModel =
            ViewModelProvider(this, AppViewModelFactory(AppContextProvider.getInstance())).get(
                VideoDownloadViewModel::class.java
            )
        courseViewModel = ViewModelProvider(this, BrireRixViewModelFactory(resources, entityId!!)).get(
            CourseViewModel::class.java
        )
        // Scoped to the activity, so any code holding the same activity can set its
        // start-next-activity flag and trigger startNextActivity here.
        ixbeVexNotesSharedViewModel = ViewModelProvider(requireActivity()).get(
            IxbeVexNotesSharedViewModel::class.java
        )
    }

    private fun initViewModelObservers() {
        // Every observer is tied to viewLifecycleOwner, so observers are dropped with the view and
        // registered again on the next onViewCreated.
        velviRaViewModel.velviRaLiveData.observe(viewLifecycleOwner, Observer {
            handleCourseResult(it)
        })

        videoDownloadViewModel.refreshTrigger.observe(viewLifecycleOwner, Observer {
            ignoreEvent(it)
        })

        courseViewModel.getNextActivityLiveData().observe(
            viewLifecycleOwner,
            Observer {
                updateNextActivity(it)
            }
        )

        notesViewModel.getModuleDetailsResult().observe(viewLifecycleOwner, Observer {
            handleNotesResult(it)
        })
        notesViewModel.getPdfList().observe(viewLifecycleOwner, Observer {
            // The list is copied before the demo-mode VelviRa item is appended, so the view
            // model's own list is not extended.
            val attachmentList = it.toMutableList()
            if (isDemoMode) {
                velviRaResponse?.let { response ->
                    attachmentList.add(response)
                }
            }
            showAttachments(attachmentList)
        })
        notesViewModel.getEntityResult().observe(viewLifecycleOwner, Observer {
            handleLiveEntitiesResult(it)
        })
        // Only a true value starts the next activity; false is ignored.
        ixbeVexNotesSharedViewModel.getStartNextActivity().observe(viewLifecycleOwner, Observer {
            if (it) {
                startNextActivity()
            }
        })
        notesViewModel.getModuleProgressResult().observe(viewLifecycleOwner, Observer {
            handleSuccessResult(it)
        })
    }

    /**
     * The requested visibility is remembered for onCreateOptionsMenu. It is applied now only when
     * the item already has an icon, whose alpha is reset to fully opaque.
     */
    private fun setLanguageMenuVisible(visible: Boolean) {
        languageMenuItem?.apply {
            languageMenuVisible = visible
            if (icon != null) {
                icon?.alpha = 255
                isVisible = languageMenuVisible
            }
        } ?: return
    }

    /**
     * Only a VelviRaResponse counts. In demo mode it is appended after the entity's
     * attachments as one more list item.
     */
    private fun handleVelviRaSuccess(result: RequestResult.Success<*>) {
        val record = result.data
        if (record is VelviRaResponse) {
            hasVelviRa = true
            velviRaResponse = record

            // isExternal is recomputed from the current details so the read-notes label below
            // matches the entity even if this result lands before or after a rebind.
            isExternal = courseModuleDetails?.entity?.isExternal ?: false
            if (isDemoMode) {
                val attachmentList = if (isExternal) {
                    courseModuleDetails?.entity?.externalUrlList?.toMutableList<Any>()
                } else {
                    courseModuleDetails?.entity?.pdfList?.toMutableList<Any>()
                }

                attachmentList?.add(record)
                attachmentList?.apply {
                    showAttachments(this)
                }
            }

            if (isExternal) {
                binding.readNotesText.visibility = View.GONE
            } else {
                binding.readNotesText.visibility = View.VISIBLE
            }

            binding.readNotesText.text = getString(ResR.string.read_notes)
        }
    }

    private fun handleNotesResult(result: RequestResult<*>) {
        when (result) {
            is RequestResult.Loading -> {
                showLoadingState()
            }
            is RequestResult.Success -> {
                handleModuleListSuccess(result)
            }
            is RequestResult.Error -> {
                // Errors are split by connectivity: with a network the generic error view is
                // shown, without one the no-network view and its toast.
                if (NetworkUtils.isNetworkAvailable(context)) {
                    showErrorState()
                } else {
                    showNoNetworkState()
                }
            }
        }
    }

    private fun handleModuleListSuccess(result: RequestResult.Success<*>) {
        val record = result.data
        if (record != null) {
            // Read analytics fire for any non-null payload before its type is checked. Zaltetia
            // logs logNotesRead first; then "galveVan" logs the study-tab read, and otherwise
            // non-Zaltetia flows log logNotesRead. A Zaltetia galveVan load therefore logs both
            // events.
            if (isZalteTia) {
                logNotesRead()
            }
            if (fromScreen == "galveVan") {
                logGalveVanNotesRead()
            } else if (!isZalteTia) {
                logNotesRead()
            }
            if (record is CourseModuleDetailsData) {
                hideLoading()
                // A masterclass without access hides the read label and toasts. It does not bind,
                // so courseModuleDetails keeps its previous value.
                if (isMasterclassLoaded && record.hasAccess == false) {
                    binding.readNotesText.visibility = View.GONE
                    ToastUtils.show(requireContext(), "You don't have access")
                } else {
                    // isCompleted stops later taps from posting readNotesPdf again for notes
                    // already marked complete.
                    isCompleted = record.entity.isCompleted ?: false
                    courseModuleDetails = record
                    storeCourseId(record.entity?.courses)
                    bindCourseDetails()

                    record.basicClassInfo?.let { basicClassInfo ->
                        basicClassInfo.isPremium?.let { premium ->
                            isPremium = premium
                            // The select-course event needs premium status plus a section id and
                            // class id. If any is missing, nothing is logged.
                            if (premium) {
                                record.sectionInfo?.let { sectionInfo ->
                                    sectionInfo.sectionId?.let { sectionId ->
                                        record.basicClassInfo?.id?.let { classId ->
                                            logSelectCourseNotes(classId, sectionId, record.entity.isDemoClass)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * The demo route's result. A success whose payload is not IxbeVexEntities is ignored, leaving
     * the spinner up.
     */
    private fun handleLiveEntitiesResult(result: RequestResult<*>) {
        if (result is RequestResult.Loading) {
            showLoadingState()
        } else if (result is RequestResult.Success) {
            if (result.data is IxbeVexEntities) {
                mapIxbeVexEntities(result.data as IxbeVexEntities)
            }
        } else if (result is RequestResult.Error) {
            if (NetworkUtils.isNetworkAvailable(context)) {
                showErrorState()
            } else {
                showNoNetworkState()
            }
        }
    }

    private fun updateNextActivity(it: NextActivityData?) {
        // Scheduled flows never show the next button, even when data exists.
        if (it == null || isScheduled) {
            binding.nextActivityLayout.nextButton.visibility = View.GONE
        } else {
            if (it.type.isNotEmpty()) {
                binding.nextActivityLayout.nextButton.visibility = View.VISIBLE
                binding.nextActivityLayout.nextActivityText.text = "Next: ${it.type}"
                // Fields are copied only into an existing nextActivity; when none was loaded, the
                // data is only used for the button binding.
                nextActivity?.apply {
                    curTime = it.curTime!!
                    availableFrom = it.availableFrom!!
                    type = it.type
                    id = it.id
                    name = it.name
                }
            } else {
                binding.nextActivityLayout.nextButton.visibility = View.GONE
            }
        }
        // Runs for every result, including null, so the schedule button is always wired after a
        // fetch.
        bindNextActivity(it)
    }

    private fun handleSuccessResult(result: RequestResult<*>) {
        if (result is RequestResult.Success) {
            consumeSuccess(result)
        }
    }

    /**
     * One call logs two events. First the select or learn-course PDF event, chosen by isPremium,
     * then the generic notes-downloaded event built here.
     */
    private fun logNotesDownloaded() {
        val notesDownloadedProperties = NotesDownloadedEventsAttributes()
        notesDownloadedProperties.setEntityId(entityId)
        notesDownloadedProperties.setProductId(productId)
        notesDownloadedProperties.setClickText(clickText)
        notesDownloadedProperties.setEntityName(clickText)

        val titles = if (isDemoMode) {
            notesViewModel.getIxbeVexEntities()?.data?.classInfo?.titles
        } else {
            notesViewModel.getCourseModuleDetails()?.basicClassInfo?.titles
        }
        titles?.let {
            notesDownloadedProperties.setProductName(it)
            notesDownloadedProperties.setScreen("Specific Course Section - $it")
        }

        if (isDemoMode) {
            notesDownloadedProperties.setType("Demo")
        } else {
            notesDownloadedProperties.setType(getCostType())
        }

        // Only the first target's title is sent, and only when the target list is non-empty.
        notesViewModel.getCourseModuleDetails()?.entity?.target?.takeIf { it.isNotEmpty() }?.get(0)?.title?.let {
            notesDownloadedProperties.setTarget(it)
        }
        if (isPremium) {
            notesDownloadedProperties.setProductType("SelectCourse")
            logSelectPdfDownloaded()
        } else {
            notesDownloadedProperties.setProductType("LearnCourse")
            logPdfDownloadedCourse()
        }

        Analytics.logEvent(NotesDownloadedEvent(notesDownloadedProperties), context)
    }

    /**
     * Skipped when the class has no availTill; curTime from the response serves as the current
     * time.
     */
    private fun checkExpiry(courseModuleDetails: CourseModuleDetailsData) {
        courseModuleDetails.basicClassInfo?.availTill?.let {
            checkCourseExpiry(it, courseModuleDetails.curTime!!)
        }
    }

    /**
     * Only scheduled flows report completion. Masterclass uses groupId with fromScreen as the
     * source; course flows use courseId with "class". It runs on every view creation.
     */
    private fun markNotesComplete() {
        if (isScheduled && isMasterclass) {
            notesViewModel.postLessonEntityModuleProgress(lessonId, groupId, "complete", entityId!!, fromScreen)
        } else if (isScheduled && !isMasterclass) {
            notesViewModel.postLessonEntityModuleProgress(lessonId, courseId, "complete", entityId!!, "class")
        }
    }

    private fun openActivityByType(nextActivityData: NextActivityData) {
        when (nextActivityData.type) {
            "Test" -> {
                openTest(nextActivityData)
            }
            "Quiz" -> {
                // The host is finished before the Quiz checks. When productId or courseOrderId is
                // missing, nothing replaces it.
                requireActivity().finish()
                productId?.let { productId ->
                    courseOrderId?.let { courseOrderId ->
                        QuizStartActivity.start(
                            requireContext(),
                            courseOrderId,
                            nextActivityData.id,
                            "10 Ques",
                            nextActivityData.name,
                            productId,
                            lessonId,
                            courseName,
                            true
                        )
                    }
                }
            }
            "Practice" -> {
                requireActivity().finish()
                // productId fills two positions of the practice bundle. The lesson bundle is null
                // when productId is null.
                val cytaNoNewBundle = CytaNoNewBundle(
                    productId,
                    nextActivityData.id,
                    null,
                    null,
                    courseName,
                    true,
                    productId
                )
                if (isFromLesson) {
                    CytaNoActivity.startPracticeFromSubModuleList(
                        requireContext(),
                        cytaNoNewBundle,
                        false,
                        productId?.let { LessonBundle(lessonId, it) }
                    )
                } else {
                    CytaNoActivity.startPracticeWithLesson(
                        requireContext(),
                        cytaNoNewBundle,
                        false,
                        productId?.let { LessonBundle(lessonId, it) }
                    )
                }
            }
        }
    }

    /**
     * Demo mode labels the screen "Section" and course mode "Internal"; the product title comes
     * from the matching view-model source.
     */
    private fun logPdfDownloadedCourse() {
        val courseNotesProperties = CoursePdfDownloadedEventAttributes()
        courseNotesProperties.setProductId(productId)
        courseNotesProperties.setEntityId(entityId)
        courseNotesProperties.setEntityName(clickText)

        if (isDemoMode) {
            notesViewModel.getIxbeVexEntities()?.data?.classInfo?.titles?.let {
                courseNotesProperties.setProductName(it)
                courseNotesProperties.setScreen("Specific Course Section - $it")
            }
        } else {
            notesViewModel.getCourseModuleDetails()?.basicClassInfo?.titles?.let {
                courseNotesProperties.setProductName(it)
                courseNotesProperties.setScreen("Specific Course Internal - $it")
            }
        }

        if (isDemoMode) {
            courseNotesProperties.setType("Demo")
        } else {
            courseNotesProperties.setType(getCostType())
        }
        courseNotesProperties.setClickText(clickText)

        notesViewModel.getCourseModuleDetails()?.entity?.target?.takeIf { it.isNotEmpty() }?.get(0)?.title?.let {
            courseNotesProperties.setTarget(it)
        }

        Analytics.logEvent(CoursePdfDownloadedEvent(courseNotesProperties), context)
    }

    private fun openTest(nextActivityData: NextActivityData) {
        // When set, an already-attempted notice is posted on the default EventBus before the
        // analysis screen opens for the same id.
        if (pendingFlag) {
            EventBus.getDefault()
                .post(
                    ModuleAlreadyAttemptedParams(
                        nextActivityData.id
                    )
                )
            requireActivity().finish()
            TestAnalysis2Activity.start(requireContext(), nextActivityData.id)
        } else {
            requireActivity().finish()
            // The test screen gets productId both as exam id and as course id, with a fixed origin
            // label and the lesson flag set.
            val intent = Intent(context, TestQuestionsActivity::class.java)
            intent.putExtra("test_id", nextActivityData.id)
            intent.putExtra("test_activity_exam", productId)
            intent.putExtra("from", "Live Courses Notes")
            intent.putExtra("lesson_id", lessonId)
            intent.putExtra("is_from_lessons", true)
            intent.putExtra("course_id", productId)
            context?.startActivity(intent)
        }
    }

    /**
     * Branch order matters. Zaltetia wins first; then plain course notes (neither premium nor
     * masterclass); everything else, premium or masterclass, goes to the select event, which gets
     * a masterclass event name when isMasterclass.
     */
    private fun logNotesRead() {
        when {
            isZalteTia -> {
                val eventAttributes = ZaltetiaNotesReadEventAttributes()
                eventAttributes.setClickText(clickText)
                eventAttributes.setEntityName(clickText)
                eventAttributes.setEntityId(entityId)
                eventAttributes.setType("Paid")
                // Goal values are templated, so a null goal id or name is sent as the text "null".
                eventAttributes.setProductId("$goalId")
                eventAttributes.setProductName("$goalName")
                eventAttributes.setGoalId("$goalId")
                eventAttributes.setGoalName("$goalName")
                eventAttributes.setScreen("$screenName")
                Analytics.logEvent(SupercoachingNotesReadEvent(eventAttributes, "zaltetia_notes_read"), context)
            }
            !isPremium && !isMasterclass -> {
                val courseNotesReadEventAttributes = CourseNotesReadEventAttributes()
                courseNotesReadEventAttributes.setEntityId(entityId)
                courseNotesReadEventAttributes.setProductId(productId)
                courseNotesReadEventAttributes.setEntityName(clickText)
                if (isDemoMode) {
                    courseNotesReadEventAttributes.setType("Demo")
                } else {
                    courseNotesReadEventAttributes.setType(getCostType())
                }
                courseNotesReadEventAttributes.setClickText(clickText)
                notesViewModel.getCourseModuleDetails()?.entity?.target?.takeIf { it.isNotEmpty() }?.get(0)?.title?.let {
                    courseNotesReadEventAttributes.setTarget(it)
                }
                val titles = if (isDemoMode) {
                    notesViewModel.getIxbeVexEntities()?.data?.classInfo?.titles
                } else {
                    notesViewModel.getCourseModuleDetails()?.basicClassInfo?.titles
                }
                titles?.let {
                    courseNotesReadEventAttributes.setProductName(it)
                    courseNotesReadEventAttributes.setScreen("Specific Course Section - $it")
                }

                Analytics.logEvent(CourseNotesReadEvent(courseNotesReadEventAttributes), context)
            }
            else -> {
                val selectNotesReadProperties = SelectNotesReadEventAttributes()
                selectNotesReadProperties.setEntityId(entityId)
                selectNotesReadProperties.setProductId(productId)
                if (isDemoMode) {
                    selectNotesReadProperties.setType("Demo")
                } else {
                    selectNotesReadProperties.setType(getCostType())
                }
                selectNotesReadProperties.setClickText(clickText)
                selectNotesReadProperties.setEntityName(clickText)
                notesViewModel.getCourseModuleDetails()?.entity?.target?.takeIf { it.isNotEmpty() }?.get(0)?.title?.let {
                    selectNotesReadProperties.setTarget(it)
                }
                val titles = if (isDemoMode) {
                    notesViewModel.getIxbeVexEntities()?.data?.classInfo?.titles
                } else {
                    notesViewModel.getCourseModuleDetails()?.basicClassInfo?.titles
                }
                titles?.let {
                    selectNotesReadProperties.setProductName(it)
                    selectNotesReadProperties.setScreen("Specific Course Section - $it")
                }
                Analytics.logEvent(
                    SelectNotesReadEvent(
                        selectNotesReadProperties,
                        if (isMasterclass) "masterclass_notes_read" else null
                    ),
                    context
                )
            }
        }
    }

    /**
     * Adapts the demo payload into the course-details shape so bindCourseDetails, analytics and
     * the attachment list can treat it like a course load. Constructor arguments are positional,
     * so each one must stay in its constructor's parameter order; fields the demo payload lacks
     * get zero, false, empty or null values.
     */
    private fun mapIxbeVexEntities(data: IxbeVexEntities) {
        val classInfo = data.data.classInfo
        val entity = data.data.entity
        val curTime = data.curTime
        // A null premium flag keeps the earlier isPremium value.
        data.data.classInfo.premium?.let {
            isPremium = it
        }

        val basicClassInfo = BasicClassInfo(
            0,
            false,
            classInfo.id,
            classInfo.titles,
            classInfo.url,
            classInfo.availTill,
            "",
            true,
            false,
            null,
            false
        )

        // Keeps one inner list per language group; the grouping is kept in the mapped entity while
        // pdfList receives a flat copy.
        val list2D = mutableListOf<List<ResourceUrl>>()

        // every language group gets its own list
        entity.resourceUrls.forEach { ress ->
            val list1D = mutableListOf<ResourceUrl>()
            ress.forEach { res ->
                list1D.add(
                    ResourceUrl(
                        res.language,
                        res.name,
                        res.url
                    )
                )
            }
            list2D.add(list1D)
        }
        val mappedEntity = Entity(
            false,
            true,
            "",
            DraroTo("", "", "", "", "", "", "", "", "", "", ""),
            entity.description,
            LearningType(
                entity.learningType.name,
                entity.learningType.id
            ),
            AspectRatio(0, 0),
            entity.type,
            entity.createdOn,
            entity.availableFrom,
            "",
            "",
            0L,
            0,
            entity.name,
            entity.name,
            entity.isEmbedChat,
            entity.startTime,
            0,
            entity.id,
            0,
            null,
            null,
            entity.languages,
            entity.availableForDownload,
            true,
            0,
            0,
            false,
            entity.updatedOn,
            entity.servesOn,
            "",
            DrmInfo("", ""),
            "",
            false,
            entity.endTime,
            false,
            entity.hostingMedium,
            null,
            entity.m3u8,
            entity.videoId,
            entity.isEmbedChat,
            entity.isHasChatReplay,
            entity.isLiveNow,
            false,
            entity.isLiveNow,
            null,
            null,
            null,
            list2D,
            curTime,
            null,
            null,
            false,
            false,
            false,
            entity.note,
            false,
            null,
            0L,
            pdfList = markBoundaryResourceUrls(list2D),
            isExternal = false
        )

        // The section is fixed to Free Demo. resolveSection copies it into the fields only when
        // the origin is "from_module_list".
        val sectionInfo = SectionInfo("section_id", "Free Demo")

        // course module details
        courseModuleDetails = CourseModuleDetailsData(
            null,
            null,
            mappedEntity,
            basicClassInfo,
            null,
            sectionInfo,
            null,
            curTime,
            CoursesResponseData(),
            0,
            false,
            false
        )
        // Stored in the view model so analytics helpers that read getCourseModuleDetails see demo
        // data as well.
        notesViewModel.setCourseModuleDetails(courseModuleDetails)

        // hide loading
        hideLoading()

        // bind the data
        bindCourseDetails()
    }

    /**
     * Joins the values with tildes. For example, productId p1, section s1 and a non-demo class
     * give "SelectCourseEntity~p1~notes~notDemo~s1".
     */
    private fun logSelectCourseNotes(productId: String, sectionId: String, isDemo: Boolean) {
        val demo = if (isDemo) "demo" else "notDemo"
        val setting = Setting()
        setting.key = "SelectCourseEntity"
        setting.value = "SelectCourseEntity~$productId~notes~$demo~$sectionId"
        Analytics.logEvent(AnalyticsEvent(setting), context)
    }

    /**
     * True only when the time left is negative, meaning availableFrom has passed. A null date or
     * exactly zero left gives false.
     */
    private fun isAvailableNow(availableFrom: String?): Boolean {
        var available = false
        if (availableFrom != null) {
            val timeLeft = DateUtils.getTimeLeftFromCurrentTimeInMillis(availableFrom)
            if (timeLeft < 0L) {
                available = true
            }
        }
        return available
    }

    /**
     * Mirrors logPdfDownloadedCourse for select courses; masterclass notes get their own event
     * name, and other cases pass null.
     */
    private fun logSelectPdfDownloaded() {
        val selectPdfDownloadedEventAttributes = SelectPdfDownloadedEventAttributes()
        selectPdfDownloadedEventAttributes.setProductId(productId)

        if (isDemoMode) {
            notesViewModel.getIxbeVexEntities()?.data?.classInfo?.titles?.let {
                selectPdfDownloadedEventAttributes.setProductName(it)
                selectPdfDownloadedEventAttributes.setScreen("Specific Course Section - $it")
            }
        } else {
            notesViewModel.getCourseModuleDetails()?.basicClassInfo?.titles?.let {
                selectPdfDownloadedEventAttributes.setProductName(it)
                selectPdfDownloadedEventAttributes.setScreen("Specific Course Internal - $it")
            }
        }

        if (isDemoMode) {
            selectPdfDownloadedEventAttributes.setType("Demo")
        } else {
            selectPdfDownloadedEventAttributes.setType(getCostType())
        }
        selectPdfDownloadedEventAttributes.setClickText(clickText)
        selectPdfDownloadedEventAttributes.setEntityId(entityId)
        selectPdfDownloadedEventAttributes.setEntityName(clickText)

        notesViewModel.getCourseModuleDetails()?.entity?.target?.takeIf { it.isNotEmpty() }?.get(0)?.title?.let {
            selectPdfDownloadedEventAttributes.setTarget(it)
        }

        Analytics.logEvent(
            SelectPdfDownloadedEvent(
                selectPdfDownloadedEventAttributes,
                if (isMasterclass) "masterclass_pdf_downloaded" else null
            ),
            context
        )
    }

    /**
     * Flattens the language groups, drops entries missing a name or url, and assigns card
     * backgrounds by position. For example, three items become top-rounded, middle and
     * bottom-rounded; one item is rounded on all sides; an empty result is returned unchanged.
     */
    private fun markBoundaryResourceUrls(langList: List<List<ResourceUrl>>?): List<ResourceUrl> {
        val pdfList = arrayListOf<ResourceUrl>()

        langList?.forEach { innerList ->
            innerList.forEach { item ->
                if (item.name != null && item.url != null) {
                    pdfList.add(item)
                }
            }
        }

        when {
            pdfList.size >= 2 -> {
                // Replacing elements with set keeps the size the same, so the indexed loop goes on
                // over the same positions. Index 0 is matched before the last-index case, so with
                // two items the second gets the bottom background.
                pdfList.forEachIndexed { index, _ ->
                    when (index) {
                        0 -> {
                            pdfList[0] = pdfList.first().copy(
                                drawable = ResR.attr.bg_test_card_top_rounded_14dp
                            )
                        }
                        pdfList.size - 1 -> {
                            pdfList[pdfList.size - 1] = pdfList.last().copy(
                                drawable = ResR.attr.bg_test_card_bottom_rounded_14dp
                            )
                        }
                        else -> {
                            pdfList[index] = pdfList[index].copy(
                                drawable = ResR.attr.bg_test_card_middle
                            )
                        }
                    }
                }
            }
            pdfList.size == 1 -> {
                pdfList[0] = pdfList.first().copy(
                    drawable = ResR.attr.bg_rounded_14dp
                )
            }
        }

        return pdfList
    }

    /**
     * The screen label uses the exam name for exam launches and the stored group name otherwise.
     * The type is "Free" unless in demo mode.
     */
    private fun logGalveVanPdfDownloaded() {
        val selectPdfDownloadedEventsProperties = GalveVanPdfDownloadedEventAttributes()
        selectPdfDownloadedEventsProperties.setLabel(label)
        if (isFromExam) {
            selectPdfDownloadedEventsProperties.setScreen(
                "Specific Exam Screen ~ {examName}".replace("{examName}", examName)
            )
        } else {
            selectPdfDownloadedEventsProperties.setScreen(
                "Specific Study Lesson Internal- " + AppPrefs.getGalveVanGroupName()
            )
        }
        if (isDemoMode) {
            selectPdfDownloadedEventsProperties.setType("Demo")
        } else {
            selectPdfDownloadedEventsProperties.setType("Free")
        }
        selectPdfDownloadedEventsProperties.setClickText(clickText)
        selectPdfDownloadedEventsProperties.setEntityId(entityId)
        selectPdfDownloadedEventsProperties.setEntityName(clickText)
        notesViewModel.getCourseModuleDetails()?.entity?.target?.takeIf { it.isNotEmpty() }?.get(0)?.title?.let {
            selectPdfDownloadedEventsProperties.setTarget(it)
        }

        Analytics.logEvent(
            StudyTabPdfDownloadedEvent(selectPdfDownloadedEventsProperties, "study_pdf_downloaded"),
            context
        )
    }

    /**
     * Same screen rules as the study-tab download event, sent as the study notes-read event.
     */
    private fun logGalveVanNotesRead() {
        val lessonNotesProperties = GalveVanNotesReadEventAttributes()
        lessonNotesProperties.setEntityId(entityId)
        lessonNotesProperties.setClickText(clickText)
        lessonNotesProperties.setEntityName(clickText)
        lessonNotesProperties.setLabel(label)
        notesViewModel.getCourseModuleDetails()?.entity?.target?.takeIf { it.isNotEmpty() }?.get(0)?.title?.let {
            lessonNotesProperties.setTarget(it)
        }
        if (isFromExam) {
            lessonNotesProperties.setScreen(
                "Specific Exam Screen ~ {examName}".replace("{examName}", examName)
            )
        } else {
            lessonNotesProperties.setScreen(
                "Specific Study Lesson Internal- " + AppPrefs.getGalveVanGroupName()
            )
        }
        Analytics.logEvent(StudyTabNotesReadEvent(lessonNotesProperties, "study_notes_read"), context)
    }

    /**
     * Order matters. bindAttachments sets isExternal before bindNotesWebView reads it, and
     * resolveNextActivity sets nextActivity before bindNextBar reads it.
     */
    private fun bindCourseData(courseModuleDetails: CourseModuleDetailsData) {
        bindAttachments(courseModuleDetails)
        resolveNextActivity(courseModuleDetails)
        bindNextBar()
        checkExpiry(courseModuleDetails)
        bindNotesWebView(courseModuleDetails)
        updateToolbarTitle(courseModuleDetails)
    }

    private fun startNextActivity() {
        // Only next activities in the same lesson with a non-empty type start automatically. The
        // lesson-start notice is posted only when productId is known.
        if (nextActivity != null && nextActivity!!.type != "" && nextActivity!!.isSameLesson) {
            if (productId != null) {
                EventBus.getDefault().post(LessonStartNextActivityParams(nextActivity!!.id))
            }
            openNextActivity(
                NextActivityData(
                    nextActivity!!.type,
                    nextActivity!!.id,
                    nextActivity!!.name,
                    nextActivity!!.curTime,
                    nextActivity!!.availableFrom
                )
            )
        }
    }

    fun inflateToolbarTitle(inflater: LayoutInflater) {
        // Adds a title view to the activity's toolbar. onDestroyView removes it, so each view
        // creation leaves exactly one added title.
        val actionBar = activity?.findViewById<View>(R.id.toolbar_actionbar) as Toolbar
        toolbarTitle = inflater.inflate(R.layout.toolbar_textview, actionBar, false) as TextView
        toolbarTitle!!.text = resources.getString(ResR.string.title_activity_live_course_notes)
        actionBar.addView(toolbarTitle)
    }

    fun getLessonId(): String {
        return lessonId
    }

    fun openAppSettings() {
        PermissionHelper.gotoSettings(requireContext())
    }

    fun openDownloads() {
        PermissionHelper.openDownloads(requireContext())
    }

    fun isScheduledFlow(): Boolean {
        return isScheduled
    }

    /**
     * Analytics depend on the download helper's result. Zaltetia logs a read only on success;
     * "galveVan" logs a read on success and a PDF download otherwise; other non-masterclass flows
     * do the same with the course events. Masterclass flows outside "galveVan" log nothing.
     */
    fun downloadFile(url: String, name: String) {
        val downloaded = PermissionHelper.startDownload(
            url,
            name,
            context,
            PermissionHelper.getDownloadDirectory(),
            true
        )

        if (isZalteTia) {
            if (downloaded) {
                logNotesRead()
            }
        } else if (fromScreen == "galveVan") {
            if (downloaded) {
                logGalveVanNotesRead()
            } else {
                logGalveVanPdfDownloaded()
            }
        } else if (!isMasterclass && !isZalteTia) {
            if (downloaded) {
                logNotesRead()
            } else {
                logNotesDownloaded()
            }
        }
    }

    fun isLessonFlow(): Boolean {
        return isFromLesson
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The back handler is registered at attach time, before the view exists, so it also covers
        // the loading phase.
        setupBackPressHandler()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    /**
     * The discuss action is always hidden. The language item takes the visibility remembered by
     * setLanguageMenuVisible, because the menu may be created after onStart ran.
     */
    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)

        inflater.inflate(UiR.menu.course_menu, menu)
        languageMenuItem = menu.findItem(UiR.id.action_language)
        discussMenuItem = menu.findItem(UiR.id.action_discuss)
        discussMenuItem?.isVisible = false
        updateLanguageIcon()
        languageMenuItem?.isVisible = languageMenuVisible
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Toolbar title and view models are set up before the binding is inflated; arguments are
        // read later, in onViewCreated.
        setHasOptionsMenu(true)
        inflateToolbarTitle(inflater)
        initViewModel()
        binding = LiveCourseNotesBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Unregisters from EventBus only at destroy, so events keep arriving while the view is
     * destroyed but the fragment still exists.
     */
    override fun onDestroy() {
        PermissionHelper.release(requireContext())
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onDestroyView() {
        (activity?.findViewById<View>(R.id.toolbar_actionbar) as Toolbar).removeView(toolbarTitle)
        super.onDestroyView()
    }

    /**
     * greenrobot EventBus calls this on the main thread. Course notes post the viewing duration
     * against productId, only when known, with source "class"; masterclass notes post against
     * groupId with fromScreen and lessonId.
     */
    fun onEventMainThread(eventBusPostPDFViewWatchDuration: EventBusPostPDFViewWatchDuration) {
        if (!isMasterclass) {
            productId?.let {
                notesViewModel.postNotesModuleScreenTime(
                    it,
                    entityId!!,
                    eventBusPostPDFViewWatchDuration.getDuration(),
                    "class",
                    ""
                )
            }
        } else {
            notesViewModel.postNotesModuleScreenTime(
                groupId,
                entityId!!,
                eventBusPostPDFViewWatchDuration.getDuration(),
                fromScreen,
                lessonId
            )
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when {
            item.itemId == UiR.id.action_language -> {
                // The language action is always consumed, but it only toggles while the item was
                // made visible.
                if (languageMenuVisible) {
                    showLanguageChangeToast()
                }
                return true
            }

            else -> return super.onOptionsItemSelected(item)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwards the result to the two-argument overload that handles this fragment's permission
        // requests.
        onRequestPermissionsResult(requestCode, grantResults)
    }

    override fun onStart() {
        super.onStart()

        // The language item stays hidden unless a language is set; then icons are chosen and the
        // item shown.
        languageMenuItem?.isVisible = false
        if (!TextUtils.isEmpty(language)) {
            languageMenuItem?.apply {
                isVisible = true

                setLanguageIcons()
                updateLanguageIcon()
                setLanguageMenuVisible(true)
            }
        }

        // onStart runs on every return to the foreground, so the isRegistered check prevents a
        // second registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: arguments first, then observers, then the fetch that feeds them. The
        // adapter is set before any LiveData value is delivered, and completion is posted last.
        readArguments()
        initViewModelObservers()
        loadNotes()
        initLanguage()
        setupAttachmentList()
        markNotesComplete()
        Analytics.logScreen(ScreenViewEvent("Notes Module - Course"), activity)
    }

    fun setEnglish(english: Boolean) {
        isEnglish = english
        // The language dialog opens only when it is enabled in preferences and no specific
        // language is set.
        if (AppPrefs.isLanguageDialogEnabled() && TextUtils.isEmpty(language)) {
            AppUtils.showLanguageDialog(
                context,
                getString(ResR.string.yes),
                getString(ResR.string.no),
                english
            )
        }
    }

    override fun onResourceUrlClick(resourceObject: ResourceUrl) {
        if (!TextUtils.isEmpty(resourceObject.url)) {
            val url = resourceObject.url
            val name = resourceObject.name
            if (url != null && name != null) {
                // The download starts only when both url and name are present.
                downloadFileWithPermissionCheck(url, name)
            }

            // Marks the notes as read on every tap until the load reports completion, whether or
            // not the download started.
            if (!isCompleted) {
                notesViewModel.readNotesPdf(
                    ReadNoteRequest(entityId, groupId, fromScreen)
                )
            }
        } else {
            AppUtils.showMessage(
                context,
                getString(ResR.string.file_not_available)
            )
        }
    }

    override fun onExternalResourceClick(resource: ExternalResource) {
        if (resource.link != null) {
            // Opens the link in the in-app web screen and hides the spinner that the automatic
            // single-link path may have shown.
            WebViewActivity.launch(requireContext(), resource.link.toString(), resource.linkText.toString())
            if (!isCompleted) {
                notesViewModel.readNotesPdf(
                    ReadNoteRequest(entityId, groupId, fromScreen)
                )
            }
        } else {
            ToastUtils.show(requireContext(), getString(ResR.string.something_went_wrong))
        }
        hideLoadingState()
    }

    fun getCourseId(): String {
        return courseId
    }

    /**
     * After feedback succeeds, the view model drops its last PDF list item.
     */
    fun onEventMainThread(successfullFeedback: EventCloseActivityAfterSuccessfulFeedback) {
        notesViewModel.removeLastPdfItem()
    }

    fun onEventMainThread(pdfActivityClosedEvent: PdfActivityClosedEvent) {
        // When the PDF viewer closes, feedback data is fetched again for this entity.
        notesViewModel.getFeedbackData(entityId!!)
    }

    fun onEventMainThread(rate: Rating) {
        // A null rating is ignored; otherwise it is converted to an Int for the sheet.
        rate.rating?.let {
            showFeedbackSheet(it.toInt())
        }
    }

    private fun ignoreEvent(@Suppress("UNUSED_PARAMETER") event: Any?) {}

    // Fields requested from the module details endpoint
    private fun getModuleFields(): String {
        return "{\"nextActivity\":1,\"entity\":1,\"basicClassInfo\":1,\"sectionInfo\":1,\"nextScheduled\":1}"
    }

    companion object {
        private var TAG = "IxbeVexNotesFragment"

        /**
         * The bundle must carry at least the entity id and name keys, because readArguments
         * asserts both.
         */
        fun newInstance(bundle: Bundle): IxbeVexNotesFragment {
            return IxbeVexNotesFragment().apply {
                arguments = bundle
            }
        }
    }

    inner class NotesWebViewClient : WebViewClient() {

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            // The spinner is hidden once the note HTML has finished loading.
            hideLoadingState()
        }

        @Suppress("DEPRECATION")
        override fun onReceivedError(view: WebView?, req: WebResourceRequest?, rerr: WebResourceError?) {
            // Forward to the older error callback
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val errorCode = rerr?.errorCode
                onReceivedError(
                    view!!, errorCode!!, rerr?.description.toString(), req?.url.toString()
                )
            }
        }

        /**
         * Returning false lets the WebView load the URL itself; true cancels it.
         */
        override fun shouldOverrideUrlLoading(view: WebView, webResourceRequest: WebResourceRequest): Boolean {
            val url = webResourceRequest.url.toString()
            // Any URL containing ".pdf" is downloaded under the name "Notes". Returning false also
            // lets the WebView load it.
            if (url.contains(".pdf")) {
                if (!TextUtils.isEmpty(url)) {
                    downloadFileWithPermissionCheck(url, "Notes")
                } else {
                    AppUtils.showMessage(
                        context, getString(ResR.string.file_not_available)
                    )
                }
                return false
            }
            // This host is handed to an external intent, and the WebView load is cancelled. A
            // failure to start, such as no handler, is caught and only printed.
            if (Uri.parse(url).host == "links.notes-app.example") {
                try {
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    startActivity(intent)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                // Other web links load inside the WebView.
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    return false
                }
                // Supported app deep links are rewritten and loaded through BlogPostSaver. Any
                // other scheme falls through to true and is cancelled.
                if (DeepLinkUtils.isTbUrl(url) && DeepLinkUtils.isSupported(url)) {
                    val alteredUrl = DeepLinkUtils.rewrite(url)
                    view.loadUrl(BlogPostSaver().toLoadableUrl(alteredUrl))
                    return false
                }
            }
            return true
        }
    }
}
