/*
 * Shows a bottom sheet that tells a student about unpaid instalments and offers three actions:
 * close, open the course item held in the shared view model, or start payment. On view creation,
 * init reads the fragment arguments, wires the buttons, gets the activity-scoped
 * EmiAccessSharedViewModel, derives the due-hour count, grace state and instalment positions from
 * InstalmentDetails, and only then fills the views. The warning text step sets statusTag, which
 * every later analytics call reads. The "details" action routes on selvoLiaLiveData.clickTag to
 * one of several activities, and premium courses also log selection events.
 */
package app.emi.access

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import app.analytics.events.BannerTextState
import app.analytics.events.EmiEventData
import analyticsdata.SelectEntityAttributes
import bindings.EmiAccessBottomSheetBinding
import app.emi.EmiAccessSharedViewModel
import app.prefs.AppPrefs
import app.ui.util.setThrottledClickListener
import app.viewmodelfactory.ViewModelProviderFactory
import util.extensions.setHtmlText
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.android.fenmeRa.fenmeRaModules.lessons.LessonsExploreActivity
import com.dornerio.tbapp.android.fenmeRa.fenmeRaModules.notes.IxbeVexNotesActivity
import com.dornerio.tbapp.android.ui.activities.cytaNo.CytaNoActivity
import com.dornerio.tbapp.android.ui.activities.courseVideo.CourseVideoActivity
import com.dornerio.tbapp.android.ui.activities.stateHandling.module.SyviRixActivity
import com.dornerio.tbapp.android.ui.activities.testpromotion.TestPromotionActivity
import com.dornerio.tbapp.libs.DateTimeUtils
import com.dornerio.tbapp.libs.DateUtils
import com.dornerio.tbapp.models.bundles.SelvoLiaModuleBundle
import com.dornerio.tbapp.models.course.cytaNoQuestions.CytaNoNewBundle
import com.dornerio.tbapp.models.payment.instalment.Instalment
import com.dornerio.tbapp.models.payment.instalment.InstalmentDetails
import com.dornerio.tbapp.models.testpromotion.TestPromoStartParams
import com.dornerio.tbapp.revampedTest.TestAttemptActivity
import com.dornerio.tbapp.select.R
import com.dornerio.tbapp.test.TestQuestionsActivity
import analyticsevents.EmiAnalyticsEvent
import events.SelectCourseEntityEvent
import events.SelectScreenClickEvent
import download3.ModuleTypeKeys
import java.util.Date
import kotlin.math.abs

/**
 * Expects its arguments to come through Factory.newInstance. Most state is filled once in init and
 * then read by the click handlers, so a sheet shows one instalment snapshot for its whole life.
 */
class EmiAccessBottomSheet : BottomSheetDialogFragment() {

    /**
     * Uninitialized if the "installmentDetails" argument is absent, and then loadInstalmentState
     * throws UninitializedPropertyAccessException.
     */
    lateinit var instalmentDetails: InstalmentDetails
    lateinit var binding: EmiAccessBottomSheetBinding
    private lateinit var viewModel: EmiAccessSharedViewModel

    private var pendingAmount: Double = 0.0
    private var instalmentPayments: List<Instalment> = emptyList()

    /**
     * Number of entries in duePayments. It picks which branch computeDaysToDue takes.
     */
    private var duePaymentCount = 0
    /**
     * True only when a single unpaid instalment is past its due time but still inside gracePeriod
     * days. The multi-due branch forces it to false.
     */
    private var isInGracePeriod = false

    lateinit var installmentDueDate: Date
    /**
     * Filled from DateTimeUtils.hoursBetween, and computeDaysToDue compares it with gracePeriod *
     * 24, so it is handled as hours rather than days. It stays 0 when no unpaid instalment
     * matches.
     */
    private var daysToDue = 0

    private var isPremiumCourse = false
    /**
     * Set by handleClickTag and read by createSelectEvent's label. Tags that don't assign it leave
     * it as "".
     */
    private var clickSource = ""
    /**
     * Stays "" unless showGraceWarning picks "GracePeriod" or "AfterDeadline". It is sent as the
     * status of every instalment event.
     */
    private var statusTag = ""
    /**
     * The 1-based positions of the due instalments within instalmentPayments, shown in the warning
     * text and in the event value.
     */
    private var instalmentNumbers = ""

    companion object Factory {
        /**
         * The bundle becomes the fragment's arguments, so the Android framework keeps it across
         * recreation. readArguments looks for the "installmentDetails" Parcelable and the
         * "isPremiumCourse" Boolean.
         */
        fun newInstance(bundle: Bundle): EmiAccessBottomSheet{
            val emiAccessBottomSheet = EmiAccessBottomSheet()
            emiAccessBottomSheet.arguments = bundle
            return emiAccessBottomSheet
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        // Clears the background of the sheet's parent container, so only the inflated layout's own
        // background shows.
        super.onActivityCreated(savedInstanceState)
        (requireView().parent as View).setBackgroundColor(Color.TRANSPARENT)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated as a generic binding and then cast. The cast throws if the layout does not
        // produce EmiAccessBottomSheetBinding.
        val screenDataBinding = DataBindingUtil.inflate<ViewDataBinding>(inflater, R.layout.emi_access_bottomsheet, container, false)
        binding = screenDataBinding as EmiAccessBottomSheetBinding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    /**
     * The order matters: loadInstalmentState must run before bindViews, because showGraceWarning
     * needs daysToDue, isInGracePeriod and instalmentNumbers. The listeners can be set before
     * initViewModel only because they touch viewModel on a tap, not at setup.
     */
    fun init() {
        readArguments()
        setupClickListeners()
        initViewModel()
        loadInstalmentState()
        bindViews()
    }

    private fun readArguments() {
        arguments?.apply {
            if (containsKey("installmentDetails")) {
                // A key that is present but holds null throws at !!, and a Parcelable of another
                // type throws at the cast.
                instalmentDetails = getParcelable<Parcelable>("installmentDetails")!! as InstalmentDetails
            }

            if (containsKey("isPremiumCourse")) {
                // Missing key leaves the default false, which turns off the premium analytics in
                // handleClickTag and openPracticeCourse.
                isPremiumCourse = getBoolean("isPremiumCourse")
            }
        }
    }

    private fun setupClickListeners() {
        // Throttled listeners guard against double taps starting two activities or two payment
        // loads.
        binding.crossIv.setThrottledClickListener {
            dismiss()
            trackInstalmentEvent(instalmentDetails, "CloseIcon")
        }
        binding.detailsCl.setThrottledClickListener {
            // handleClickTag resets flag to false as its first step, so it is true only for the
            // moment before routing starts.
            viewModel.flag = true
            handleClickTag(viewModel.selvoLiaLiveData)
            dismiss()
            trackInstalmentEvent(instalmentDetails, "GoToActivity")
        }
        // Payment itself runs in the shared view model, which outlives this sheet because it is
        // activity-scoped, so dismissing right after the call does not drop it.
        binding.payCl.setThrottledClickListener {
            viewModel.loadCourseForInstalmentPayment(instalmentDetails)
            trackInstalmentEvent(instalmentDetails, "PayAmount")
            dismiss()
        }
    }

    private fun initViewModel() {
        val factory2 = ViewModelProviderFactory(EmiAccessSharedViewModel::class) {
            // The lambda runs only when the activity's ViewModelStore has no
            // EmiAccessSharedViewModel yet. Otherwise the existing instance, with its current
            // selvoLiaLiveData, is returned.
            EmiAccessSharedViewModel(resources)
        }
        // Scoped to the activity, so selvoLiaLiveData is the instance shared with the host
        // activity and any other fragment using the same scope.
        viewModel =
            ViewModelProvider(requireActivity(), factory2).get(EmiAccessSharedViewModel::class.java)
    }

    private fun loadInstalmentState() {
        pendingAmount = instalmentDetails.pendingAmount
        instalmentPayments = instalmentDetails.instalmentPayments
        // computeDaysToDue also writes daysToDue, duePaymentCount, instalmentNumbers and
        // isInGracePeriod itself. The assignment here only repeats its return value.
        daysToDue = computeDaysToDue(instalmentDetails)
    }

    private fun bindViews() {
        showGreeting()
        showGraceWarning(instalmentDetails)
        showPayAmount()
    }

    /**
     * The argument is used only for its clickTag; every branch reads viewModel.selvoLiaLiveData,
     * which the details click passes in anyway. Each !! throws NullPointerException when that id
     * or name is missing. An unmatched tag starts nothing, but the premium event below still
     * fires.
     */
    private fun handleClickTag(
        selvoLiaLiveData: SelvoLiaModuleBundle
    ) {
        val hashClickTag = selvoLiaLiveData.clickTag

        viewModel.flag = false

        // A Kotlin when takes the first matching branch, so when two ModuleTypeKeys values are
        // equal only the earlier branch runs.
        when (hashClickTag) {
            ModuleTypeKeys.selectLiveClassTag() -> {
                clickSource = "selectLiveClass"
                CourseVideoActivity.start(
                    requireContext(),
                    viewModel.selvoLiaLiveData.courseId!!,
                    viewModel.selvoLiaLiveData.moduleId!!,
                    isInRevisionCourse = true,
                    instance_from = "from_day_view",
                    section_name = viewModel.selvoLiaLiveData.courseName,
                    sectionId = dateOrToday(viewModel.selvoLiaLiveData.date),
                    selvoLiaName = viewModel.selvoLiaLiveData.courseName,
                    date = dateOnly(viewModel.selvoLiaLiveData.date)
                )
            }

            ModuleTypeKeys.liveClassTag() -> {
                clickSource = "liveClass"
                CourseVideoActivity.start(
                    requireContext(),
                    viewModel.selvoLiaLiveData.courseId!!,
                     viewModel.selvoLiaLiveData.moduleId!!,
                    isInRevisionCourse = true,
                    instance_from = "from_day_view",
                    section_name = viewModel.selvoLiaLiveData.courseName,
                    sectionId = dateOrToday(viewModel.selvoLiaLiveData.date),
                    selvoLiaName = viewModel.selvoLiaLiveData.courseName,
                    date = dateOnly(viewModel.selvoLiaLiveData.date)
                )
            }

            ModuleTypeKeys.doubtClassTag() -> {
                clickSource = "doubtClass"
                CourseVideoActivity.start(
                    requireContext(),
                    viewModel.selvoLiaLiveData.courseId!!,
                    viewModel.selvoLiaLiveData.moduleId!!,
                    isInRevisionCourse = true,
                    instance_from = "from_day_view",
                    section_name = viewModel.selvoLiaLiveData.courseName,
                   sectionId = dateOrToday(viewModel.selvoLiaLiveData.date),
                    selvoLiaName = viewModel.selvoLiaLiveData.courseName,
                    date = dateOnly(viewModel.selvoLiaLiveData.date)
                )
            }

            ModuleTypeKeys.videoClassTag() -> {
                clickSource = "videoClass"
                CourseVideoActivity.start(
                    requireContext(),
                    viewModel.selvoLiaLiveData.courseId!!,
                    viewModel.selvoLiaLiveData.moduleId!!,
                    isInRevisionCourse = true,
                    instance_from = "from_day_view",
                    section_name = viewModel.selvoLiaLiveData.courseName,
                    sectionId = dateOrToday(viewModel.selvoLiaLiveData.date),
                    selvoLiaName = viewModel.selvoLiaLiveData.courseName,
                    date = dateOnly(viewModel.selvoLiaLiveData.date)
                )
            }

            ModuleTypeKeys.notesTag() -> {
                clickSource = "notes"
                // Active notes open the notes screen directly as paid content. Inactive notes go
                // through SyviRixActivity with the "Notes" type.
                if (viewModel.selvoLiaLiveData.isActive) {
                    IxbeVexNotesActivity.start(
                        context = requireContext(),
                         viewModel.selvoLiaLiveData.moduleId!!,
                         viewModel.selvoLiaLiveData.moduleName!!,
                         viewModel.selvoLiaLiveData.courseName!!,
                        isActive = true,
                        isPaid = true,
                        classProgress = null,
                        sectionId = dateOrToday(viewModel.selvoLiaLiveData.date),
                        isDemoClass = false,
                         viewModel.selvoLiaLiveData.courseId,
                        sectionName = dateOnly(viewModel.selvoLiaLiveData.date),
                        from = "from_day_view"
                    )
                } else {
                    SyviRixActivity.start(
                        requireContext(),
                        "Notes",
                         viewModel.selvoLiaLiveData.moduleId!!,
                         viewModel.selvoLiaLiveData.courseId!!,
                        "from_day_view",
                        dateOnly(viewModel.selvoLiaLiveData.date),
                        dateOrToday(viewModel.selvoLiaLiveData.date),
                         viewModel.selvoLiaLiveData.courseName
                    )
                }
            }

            ModuleTypeKeys.testTag() -> {
                clickSource = "test"
                SyviRixActivity.start(
                    requireContext(),
                    "Test",
                     viewModel.selvoLiaLiveData.moduleId!!,
                     viewModel.selvoLiaLiveData.courseId!!,
                    "from_day_view",
                    dateOnly(viewModel.selvoLiaLiveData.date),
                    dateOrToday(viewModel.selvoLiaLiveData.date),
                     viewModel.selvoLiaLiveData.courseName
                )
            }

            ModuleTypeKeys.testModuleTag() -> {
                SyviRixActivity.start(
                    requireContext(),
                    "Test",
                     viewModel.selvoLiaLiveData.moduleId!!,
                     viewModel.selvoLiaLiveData.courseId!!,
                    "from_day_view",
                    dateOnly(viewModel.selvoLiaLiveData.date),
                    dateOrToday(viewModel.selvoLiaLiveData.date),
                     viewModel.selvoLiaLiveData.courseName
                )
            }

            ModuleTypeKeys.testQuestionsTag() -> {
                clickSource = "test"
                // Built with the nullable context, and started only if the fragment is still
                // attached, so a detached sheet silently opens nothing.
                val intent = Intent(context, TestQuestionsActivity::class.java)
                intent.putExtra("test_id", viewModel.selvoLiaLiveData.moduleId!!)
                intent.putExtra(
                    "test_activity_exam",
                     viewModel.selvoLiaLiveData.courseId!!
                )
                intent.putExtra("from", "Live Courses Notes")
                intent.putExtra("course_name", viewModel.selvoLiaLiveData.courseName)
                intent.putExtra("course_id", viewModel.selvoLiaLiveData.courseId!!)
                intent.putExtra("should_show_next_activity", true)
                intent.putExtra("section_id", dateOrToday(viewModel.selvoLiaLiveData.date))
                intent.putExtra("section_name", dateOnly(viewModel.selvoLiaLiveData.date))
                intent.putExtra("instance_from", "from_day_view")
                intent.putExtra("is_from_premium_course", isPremiumCourse)
                intent.putExtra("is_demo", false)
                intent.putExtra("course_id", viewModel.selvoLiaLiveData.courseId!!)
                context?.startActivity(intent)
            }
            ModuleTypeKeys.testModuleTag() -> {
                SyviRixActivity.startFromDeeplink(
                    requireContext(),
                    "Test",
                     viewModel.selvoLiaLiveData.moduleId!!,
                     viewModel.selvoLiaLiveData.courseId!!
                )
            }

            ModuleTypeKeys.quizPromotionTag() -> {
                clickSource = "quiz"
                // Any null moduleId, courseId or moduleName makes the let yield null, and then no
                // screen opens. endTime is the current moment.
                val testPromoStartParams = viewModel.selvoLiaLiveData.let {
                    TestPromoStartParams(
                        testId = it.moduleId ?: return@let null,
                        flag = -1,
                        isFullAnalysis = true,
                        endTime = Date(),
                        type = "QUIZ",
                        courseId = it.courseId ?: return@let null,
                        testName = it.moduleName ?: return@let null,
                        false
                    )
                }
                if (testPromoStartParams != null) {
                    TestPromotionActivity.startWithSection(
                        requireContext(),
                        testPromoStartParams,
                        dateOrToday(viewModel.selvoLiaLiveData.date),
                        dateOnly(viewModel.selvoLiaLiveData.date),
                        "from_day_view",
                        viewModel.selvoLiaLiveData.courseName,
                         viewModel.selvoLiaLiveData.secondCourseId
                    )
                }
            }

            ModuleTypeKeys.quizAttemptTag() -> {
                clickSource = "quiz"
                // Unlike the test-questions branch, the ids go in without !!, so a null id becomes
                // a null extra instead of a crash. is_from_premium_course is always true here.
                val intent = Intent(context, TestAttemptActivity::class.java)
                intent.putExtra("test_id", viewModel.selvoLiaLiveData.moduleId)
                intent.putExtra("is_quiz", true)
                intent.putExtra("parent_type", "class")
                intent.putExtra("course_id", viewModel.selvoLiaLiveData.courseId)
                intent.putExtra("from", "Quiz Analysis")
                intent.putExtra("is_from_premium_course", true)
                intent.putExtra("is_demo", false)
                intent.putExtra("tempCourseId", viewModel.selvoLiaLiveData.secondCourseId)
                context?.startActivity(intent)
            }

            ModuleTypeKeys.quizModuleTag() -> {
                // Passes secondCourseId, not courseId, as the course argument, and throws if it is
                // null.
                SyviRixActivity.start(
                    requireContext(),
                    "Quiz",
                     viewModel.selvoLiaLiveData.moduleId!!,
                     viewModel.selvoLiaLiveData.secondCourseId!!,
                    "from_day_view",
                    dateOnly(viewModel.selvoLiaLiveData.date),
                    dateOrToday(viewModel.selvoLiaLiveData.date),
                     viewModel.selvoLiaLiveData.courseName
                )
            }

            ModuleTypeKeys.practiceTag() -> {
                clickSource = "practice"
                // For premium courses this records two events: SelectCourseEntityEvent inside
                // openPracticeCourse, then the SelectScreenClickEvent below.
                openPracticeCourse(viewModel.selvoLiaLiveData, false)
            }

            ModuleTypeKeys.lessonTag() -> {
                clickSource = "lesson"
                LessonsExploreActivity.start(
                    context = requireContext(),
                    courseId = viewModel.selvoLiaLiveData.courseId,
                    moduleId = viewModel.selvoLiaLiveData.moduleId
                )
            }

            ModuleTypeKeys.practiceModuleTag() -> {
                clickSource = "practice"
                SyviRixActivity.start(
                    requireContext(),
                    "Practice",
                     viewModel.selvoLiaLiveData.moduleId!!,
                     viewModel.selvoLiaLiveData.courseId!!,
                    "from_day_view",
                    dateOnly(viewModel.selvoLiaLiveData.date),
                    dateOrToday(viewModel.selvoLiaLiveData.date),
                     viewModel.selvoLiaLiveData.courseName
                )
            }
        }

        // createSelectEvent's parameters take, in order, the screen name, the module name and the
        // module id, so action gets the module name and the label ends with the module id.
        if(isPremiumCourse) {
            val event = createSelectEvent(
                "SelectCourseEntity",
                viewModel.selvoLiaLiveData.moduleName.toString(),
                viewModel.selvoLiaLiveData.moduleId.toString()
            )
            Analytics.track(SelectScreenClickEvent(event), context)
        }
    }

    private fun openPracticeCourse(
        selvoLiaLiveData: SelvoLiaModuleBundle,
        isAdaptiveCourse: Boolean
    ) {
        val courseId = selvoLiaLiveData.courseId
        val moduleId = selvoLiaLiveData.moduleId
        // Missing ids end the call with no navigation and no SelectCourseEntity event.
        if (courseId == null || moduleId == null) return
        val cytaNoNewBundle = CytaNoNewBundle(
            classId = courseId,
            moduleId = moduleId,
            sectionId = dateOrToday(viewModel.selvoLiaLiveData.date),
            sectionName = dateOnly(selvoLiaLiveData.date),
            courseName = viewModel.selvoLiaLiveData.courseName,
            isModuleAvailable = true,
            secondCourseId = courseId,
            isFromPremiumCourse = true,
            instanceFrom = "from_day_view"
        )

        // Active modules open practice directly with only the two ids. Inactive ones go through
        // SyviRixActivity with the date and section instead.
        if (selvoLiaLiveData.isActive) {
            val cytaNoNewBundle2 = CytaNoNewBundle(
                classId = courseId,
                moduleId = moduleId,
                sectionId = null,
                sectionName = null,
                courseName = null
            )

            CytaNoActivity.startPracticeWithLesson(
                requireContext(),
                cytaNoNewBundle2,
                isAdaptiveCourse,
                null
            )
        } else {
            SyviRixActivity.start(
                requireContext(),
                "Practice",
                 selvoLiaLiveData.moduleId!!,
                 selvoLiaLiveData.courseId!!,
                "from_day_view",
                dateOnly(viewModel.selvoLiaLiveData.date),
                dateOrToday(viewModel.selvoLiaLiveData.date),
                 viewModel.selvoLiaLiveData.courseName
            )
        }

        if(isPremiumCourse) {
            val attributes = SelectEntityAttributes().apply {
                eventName = "SelectCourseEntity"
                // Gives, for example, "SelectCourseEntity~C1~practice~notDemo~M7" for course C1
                // and module M7.
                eventId = "SelectCourseEntity~" + viewModel.selvoLiaLiveData.courseId + "~practice~notDemo~" + moduleId
            }
            Analytics.track(SelectCourseEntityEvent(attributes), context)
        }
    }

    /**
     * Sends the instalment snapshot together with statusTag and instalmentNumbers. A click before
     * showGraceWarning changes statusTag would report an empty status, but bindViews runs before
     * any click can happen.
     */
    private fun trackInstalmentEvent(
        instalmentDetails: InstalmentDetails,
        eventName: String
    ) {
        Analytics.track(
            EmiAnalyticsEvent(
                eventData = EmiEventData(
                    courseName = instalmentDetails.productName,
                    courseId = instalmentDetails.productId,
                    productType = "SelectCourseEntity",
                    amount = instalmentDetails.pendingAmount,
                    status = statusTag,
                    action = eventName,
                    value = "Instalment-${instalmentNumbers.trim()}"
                )
            ),
            binding.root.context
        )
    }

    /**
     * Changes the view only when daysToDue is below 1. For a due time still ahead, descTv keeps
     * its layout text and statusTag stays "".
     */
    private fun showGraceWarning(instalmentDetails: InstalmentDetails) {

        // Example: due 30 hours ago with gracePeriod 3. computeDaysToDue gives -30 and grace true,
        // so this branch shows 3 + (-30 / 24) = 3 + (-1) = 2. Integer division truncates toward
        // zero.
        if (daysToDue < 1 && isInGracePeriod) {
            binding.descTv.setHtmlText(
                getString(com.dornerio.tbapp.resource_module.R.string.emi_warning_deadline)
                    .replace("{number}", "<b>$instalmentNumbers</b>")
                    .replace(
                        "{courseName}",
                        "<b>${instalmentDetails.productName}</b>"
                    ).replace(
                        "{gracePeriod}",
                        "<b>${(instalmentDetails.gracePeriod + daysToDue / 24)}</b>"
                    )
            )
            statusTag = "GracePeriod"
        } else if (daysToDue < 1 && !isInGracePeriod) {
            // Reached for several due instalments (daysToDue forced to -1), a single one past its
            // grace window, or no matching unpaid instalment (daysToDue left at 0).
            binding.descTv.setHtmlText(
                getText(com.dornerio.tbapp.resource_module.R.string.emi_warning_disabled).toString()
                    .replace("{number}", "<b>$instalmentNumbers</b>")
                    .replace(
                        "{courseName}",
                        "<b>${instalmentDetails.productName}</b>"
                    )
            )
            // Hiding the details row removes the way into handleClickTag, so only close and pay
            // stay available.
            binding.detailsCl.visibility = View.GONE

            statusTag = "AfterDeadline"
        }
    }

    /**
     * Keeps the text before the first "|". For "a|b" it returns "a". Text without "|", including
     * "", comes back unchanged.
     */
    private fun dateOnly(current: String): String {
        return current.split("|")[0]
    }

    /**
     * Takes the part of curTime before the first "T" and reformats it. It assumes an ISO-like
     * timestamp whose date part is at least ten characters.
     */
    private fun todayDate(): String {
        val curTime = viewModel.selvoLiaLiveData.curTime

        val todayDate = curTime.split("T")

        val todayDate2 = formatDate(todayDate[0])

        return todayDate2
    }

    // Turns a yyyy-MM-dd date into dd-MM-yyyy.
    private fun formatDate(todayDate: String): String {
        // Reads characters 8–9 as the day, 5–6 as the month and 0–3 as the year. Input shorter
        // than ten characters makes subSequence throw IndexOutOfBoundsException.
        return todayDate.subSequence(
            8,
            10
        ).toString() + "-" + todayDate.subSequence(
            5,
            7
        ) + "-" + todayDate.subSequence(0, 4)
    }

    /**
     * Any string containing "Today", not only an exact match, is replaced by the whole formatted
     * current date from todayDate. Other strings, including "|"-joined ones, pass through
     * untouched.
     */
    private fun dateOrToday(currentDate: String): String {
        var currentDate = currentDate
        if (currentDate.contains("Today")) {
            currentDate = todayDate()
        }

        return currentDate
    }

    /**
     * Builds the SelectCourseInternal payload for SelectScreenClickEvent, with the course id from
     * the shared view model.
     */
    private fun createSelectEvent(
        screenName: String,
        eventType: String,
        moduleName: String
    ): BannerTextState {

        val event =  BannerTextState().apply {
            eventName = "SelectCourseInternal"
            eventId = "SelectCourseInternal~" + viewModel.selvoLiaLiveData.courseId
            action = eventType
            this.screenName =screenName
            // No separator follows "notDemo". For clickSource "notes" the label reads
            // "SelectCourseEntity~C1~notDemonotes~M7".
            eventLabel = screenName + "~" + viewModel.selvoLiaLiveData.courseId + "~notDemo$clickSource~" + moduleName
        }
        return event
    }

    /**
     * Called once by loadInstalmentState. Besides its return value it sets duePaymentCount,
     * instalmentNumbers, isInGracePeriod, daysToDue and possibly installmentDueDate, which
     * showGraceWarning and trackInstalmentEvent read later. With zero due payments neither branch
     * runs and it returns the current daysToDue, 0 on first use.
     */
    private fun computeDaysToDue(instalmentDetails: InstalmentDetails): Int {
        duePaymentCount = instalmentDetails.duePayments.size
        if (duePaymentCount == 1) {
            val instalmentId = instalmentDetails.duePayments[0]
            // Counts positions from 1, and instalmentNumbers is overwritten with the running
            // position on every pass of the loop, not only on a match.
            var ins = 0
            instalmentDetails.instalmentPayments.forEach {
                ins++
                instalmentNumbers = ins.toString()
                if (it.instalmentId == instalmentId && it.status == "unpaid") {
                    installmentDueDate =
                        DateUtils.parseServerTime(it.dueOn)
                    daysToDue = DateTimeUtils.hoursBetween(Date(), installmentDueDate)
                    // A due date before now always gives a negative daysToDue, whatever sign
                    // hoursBetween returned. The grace check and showGraceWarning rely on that
                    // sign.
                    if (DateUtils.compareDates(installmentDueDate, Date()) == -1) {
                        daysToDue = -abs(daysToDue)
                    }
                    // With gracePeriod 3, the window is -72 < daysToDue < 0. At exactly -72 hours,
                    // or at 0, it stays false.
                    if (daysToDue + (instalmentDetails.gracePeriod * 24) > 0 && daysToDue < 0) {
                        isInGracePeriod = true
                    }
                }
            }
        } else if (duePaymentCount > 1) {
            // With more than one instalment due, the sheet always takes the blocked path.
            // daysToDue -1 is below 1, and the grace flag is off.
            isInGracePeriod = false
            var insCount: Int
            daysToDue = -1

            // The outer loop follows duePayments order, so positions are listed in that order. An
            // id missing from instalmentPayments adds nothing.
            instalmentDetails.duePayments.forEach { instalmentId ->
                insCount = 0
                instalmentDetails.instalmentPayments.forEach {
                    insCount++
                    if (instalmentId == it.instalmentId) {
                        // Matches at positions 2 and 4 build "2, 4, ". The next step strips the
                        // trailing separator.
                        instalmentNumbers = "$instalmentNumbers$insCount, "
                    }
                }
            }
            instalmentNumbers = instalmentNumbers.removeSuffix(", ")
        }
        // Either the hour difference from the matched instalment, -1 for several due, or the
        // unchanged daysToDue (0 on first use) when nothing matched.
        return daysToDue
    }

    private fun showGreeting() {
        // Fills {studentName} in the greeting with the name stored in AppPrefs.
        binding.greetingTv.text =
            getString(com.dornerio.tbapp.resource_module.R.string.hi_student).replace("{studentName}", AppPrefs.getName())
    }

    private fun showPayAmount() {
        // Uses Double.toString, so 1500.0 shows as "1500.0", with no currency or locale
        // formatting.
        binding.payAmountTv.text =
            getString(com.dornerio.tbapp.resource_module.R.string.pay_money).replace("{money}", pendingAmount.toString())
    }
}
