/*
 * Runs a test or quiz attempt screen: it copies launch extras into an activity-scoped shared view
 * model, picks the first fragment, then moves between the start, instruction and attempt screens
 * as the view model reports state results. A quiz launched while remote config asks for the old
 * interface is handed off to another module, and this activity closes. PYP tests are gated by a
 * global pass expiry date and an accessibility flag; when either check fails, a pass bottom sheet
 * is shown instead of the test. Payment callbacks from the inherited payment flow open
 * post-purchase screens and log purchase analytics, deduplicated by transaction id. EventBus
 * handlers only receive events between onResume and onPause.
 */
package com.dornerio.tbapp.revampedTest

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.util.Pair
import android.view.View
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.razorpay.PaymentData
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.Analytics.EventName
import com.dornerio.tbapp.analytics.RemoteConfigHelper
import com.dornerio.tbapp.analytics.analytics_events.attributes.PurchasedEventAttributes
import com.dornerio.tbapp.libs.DateUtils2
import com.dornerio.tbapp.models.bundles.TBPassBottomSheetBundle
import com.dornerio.tbapp.models.bundles.TBPassBottomSheetDismissBundle
import com.dornerio.tbapp.models.params.DailyQuizAttemptActivityParamsForNewInterface
import com.dornerio.tbapp.models.passes.TBPass
import com.dornerio.tbapp.models.payment.ToPurchaseModel
import com.dornerio.tbapp.models.tbPassBottomSheet.ShowTestPassesStartEvent
import com.dornerio.tbapp.models.testSeriesSections.models.TestSeries
import com.dornerio.tbapp.models.tests.attempt.StateData
import com.dornerio.tbapp.models.vault.RazorpayObject
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.payment.BasePaymentActivity
import com.dornerio.tbapp.payment.BasePaymentEvent
import com.dornerio.tbapp.payment.BaseSuperPaymentEvent
import com.dornerio.tbapp.payment.PaymentModule
import com.dornerio.tbapp.payment_module.rennelio.PostGoalEnrollmentActivity
import com.dornerio.tbapp.selectAndPassPostPaymentScreen.activity.PostEnrollmentInfoActivity
import com.dornerio.tbapp.test.R
import com.dornerio.tbapp.test.asm.activity.ASMTestQuestionActivity
import binding.ActivityTestAttemptLayoutBinding
import app.ui.util.setThrottledClickListener
import app.asmtest.CountDownViewModel
import app.asmtest.TestModule
import app.analytics.events.ArticleContent
import app.analytics.events.PanelTextState
import eventdata.SubscriptionContent
import app.question.webview.TestAttemptSharedViewModel
import app.quiz2.QuizAttemptFragment
import app.quiz2.QuizOverviewFragment
import app.test.attempt.TestAttemptFragment
import app.test.instructions.TestInstructionsFragment
import app.teststart.TestStartFragment
import app.prefs.AppPrefs
import pass.bottomsheet.TbPassBottomSheet
import report.ui.ReportQuestionDialogFragment
import events.PurchaseAnalyticsEvent
import events.PurchaseEvent
import events.PurchasedEvent
import events.SubscriptionAnalyticsEvent
import events.TestScreenOpenedEvent
import de.greenrobot.event.EventBus
import java.util.ArrayList
import java.util.Date

class TestAttemptActivity : BasePaymentActivity() {
    private lateinit var testAttemptSharedViewModel: TestAttemptSharedViewModel
    private lateinit var timerViewModel: CountDownViewModel
    /**
     * Set only when the quiz attempt screen is shown; a non-null value sends back presses to that
     * fragment first.
     */
    private var quizAttemptFragment: QuizAttemptFragment? = null
    /**
     * Set only by showTestAttemptScreen in its non-ASM branch; back presses go here when no quiz
     * fragment exists.
     */
    private var testAttemptFragment: TestAttemptFragment? = null
    private lateinit var quizOverviewFragment: QuizOverviewFragment
    private lateinit var testInstructionFragment: TestInstructionsFragment
    /**
     * Refreshed from remote config on every successful state result; -1 turns the pass pitch off,
     * and the value is also sent as a string inside the pitch event.
     */
    private var showPassPopupActivityCount = 0L
    /**
     * Limits the free-user pass pitch to once per activity instance; a restarted instance starts
     * at false again.
     */
    private var hasShownPassPopup = false
    private lateinit var testPreInstructionFragment: TestStartFragment

    /**
     * EventBus 2 calls this by its onEvent name for this event type. isPassPurchased is false, so
     * no screen opens; removing the sticky event keeps it from being handed out again later.
     */
    fun onEvent(event: BaseSuperPaymentEvent) {
        onPaymentSuccess(false)
        EventBus.getDefault().removeStickyEvent(event)
    }

    override fun onPaymentSuccess(razorpayPaymentId: String?, data: PaymentData?) {
        super.onPaymentSuccess(razorpayPaymentId, data)
        // The default argument true opens the post-enrollment screen before purchase tracking
        // runs.
        onPaymentSuccess()
        // Tracking runs only when the base class holds a payment response; that product decides
        // which trackPurchase branch fills the product fields.
        getPaymentResponse()?.let { product -> trackPurchase(razorpayObject, product) }
    }

    override fun onPaymentError(code: Int, description: String?, data: PaymentData?) {
        super.onPaymentError(code, description, data)
    }

    override fun onCompletePaymentResponse(obj: Any?) {
        super.onCompletePaymentResponse(obj)
        try {
            razorpayObject = razorpayObject
            with(razorpayObject) {
                courseResponse

                val tbPass = tbPass
                valneTro
                val series = testSeries
                if (series != null || tbPass != null) {
                    // The name comes from the series when one is present, or else from the pass
                    // title. When both exist, the name is the series name, but tracking below
                    // still uses the pass.
                    var name = ""
                    if (series != null) {
                        name = series.details.name
                    } else if (tbPass != null) {
                        val offerMetaData = tbPass.testPassOffersMetadata
                        // Marks the purchase as an offer only if the pass carries offer metadata
                        // that says an offer is available; trackPurchase then logs this flag.
                        isOnOffer = offerMetaData != null && offerMetaData.isOfferAvailable
                        name = tbPass.title
                    }
                    showPurchaseSuccessMessage(this, name)
                    if (tbPass != null) trackPurchase(this, tbPass)
                    else trackPurchase(this, series!!)
                }
            }
        } catch (e: Exception) {
            // Any exception in the block is logged, and payment handling goes on without the
            // message or tracking.
            Log.e("TestSeriesSections", "onPaymentSuccessError")
        }
    }

    override fun onUiChangeShowGoalTransactionSuccess(arguments: Any?) {
        super.onUiChangeShowTransactionSuccess(arguments)
        // The post-payment steps run only for a Boolean true argument; null, false or other types
        // do nothing further here.
        if (arguments is Boolean && arguments) afterCompletePayment()
    }

    override fun openAllPaymentActivity(arguments: ToPurchaseModel) {
        openAllPaymentIntentContract.launch(
            arguments.apply {
                // The analytics screen name gets its {courseName} placeholder replaced by the
                // product title, matched case-sensitively, before the payment screen launches.
                screen = Analytics.getCurrentScreenName().replace("{courseName}", title, false)
            })
    }

    private lateinit var binding: ActivityTestAttemptLayoutBinding

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding =
            DataBindingUtil.setContentView(this, R.layout.activity_test_attempt_layout)
        // Keeps the display on while this activity's window is visible, so the screen does not
        // sleep during a timed test.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // Decides between handing the quiz off and running init; none of the view model fields
        // exist until init has run.
        readIntentAndStart()
    }

    fun onEvent(event: BasePaymentEvent) {
        // Restart this screen once the payment has gone through
        if (event.eventType == BasePaymentEvent.PAYMENT_SUCCESS) {
            // Opens the post-enrollment screen and then restarts this activity with the same
            // intent, so the new instance reads the same extras and reloads state as a paid user.
            onPaymentSuccess()
            finishAndRestart(this, intent)
        }
    }

    /**
     * Order matters: view models must exist before extras are written into testAttemptDetails, and
     * the details must be filled before initFragment branches on them. Observers are attached
     * before any loadStateData call.
     */
    private fun init() {
        setupReturnButton()
        initViewModel()
        loadIntentExtras()
        observeViewModel()
        initFragment()

    }


    private fun initFragment() {

        // isTest and isQuiz are checked separately, so both can act when both are true, and
        // nothing is added when both are false.
        if (testAttemptSharedViewModel.testAttemptDetails.isTest) {
            if (testAttemptSharedViewModel.testAttemptDetails.isFromPYP) {
                // An inaccessible PYP test goes straight to the instructions fragment without
                // loading state; any other test loads state, and handleRequestResult then chooses
                // the screen.
                if (!testAttemptSharedViewModel.testAttemptDetails.isPYPTestAccessible) {
                    testInstructionFragment =
                        TestInstructionsFragment.newInstance(
                            testAttemptSharedViewModel.testAttemptDetails.testId,
                            testAttemptSharedViewModel.testAttemptDetails.isFromPYP,
                            testAttemptSharedViewModel.testAttemptDetails.pdfId,
                            testAttemptSharedViewModel.testAttemptDetails.isPYPPDFAvailable,
                            true,
                            testAttemptSharedViewModel.testAttemptDetails.isSuper,
                            false
                        )
                    supportFragmentManager.beginTransaction().add(
                        binding.fragmentContainer.id,
                        testInstructionFragment,
                        "TestInstructionsFragment"
                    ).commit()
                } else {
                    testAttemptSharedViewModel.loadStateData("source_activity_screen", true)
                }
            } else {
                testAttemptSharedViewModel.loadStateData("source_activity_screen", true)
            }
        }
        if (testAttemptSharedViewModel.testAttemptDetails.isQuiz) {
            // Quizzes always start on the overview; its state result with
            // source_quiz_overview_fragment later swaps in the attempt fragment.
            quizOverviewFragment = QuizOverviewFragment.newInstance()
            supportFragmentManager.beginTransaction().add(
                binding.fragmentContainer.id,
                quizOverviewFragment,
                "QuizOverviewFragment"
            ).commit()
        }
    }

    /**
     * Bundle.getBoolean returns false for a missing key, so each boolean is overwritten with false
     * whenever extras exist. getString returns null for a missing key, so string fields keep their
     * defaults. With no extras at all, nothing changes.
     */
    private fun loadIntentExtras() {
        intent.extras?.getString("test_id")?.let {
            testAttemptSharedViewModel.testAttemptDetails.testId = it
        }
        intent.extras?.getBoolean("is_test")?.let {
            testAttemptSharedViewModel.testAttemptDetails.isTest = it
        }
        intent.extras?.getBoolean("is_quiz")?.let {
            testAttemptSharedViewModel.testAttemptDetails.isQuiz = it
        }
        intent.extras?.getString("lesson_id")?.let {
            testAttemptSharedViewModel.testAttemptDetails.lessonId = it
        }
        intent.extras?.getString("parent_id")?.let {
            testAttemptSharedViewModel.testAttemptDetails.parentId = it
        }
        intent.extras?.getString("parent_type")?.let {
            testAttemptSharedViewModel.testAttemptDetails.parentType = it
        }
        intent.extras?.getBoolean("is_from_pyp")?.let {
            testAttemptSharedViewModel.testAttemptDetails.isFromPYP = it
        }
        intent.extras?.getBoolean("is_pdf_available")?.let {
            testAttemptSharedViewModel.testAttemptDetails.isPYPPDFAvailable = it
        }
        intent.extras?.getString("pdf_id")?.let {
            testAttemptSharedViewModel.testAttemptDetails.pdfId = it
        }
        intent.extras?.getBoolean("is_pyp_test_acessible")?.let {
            testAttemptSharedViewModel.testAttemptDetails.isPYPTestAccessible = it
        }
        intent.extras?.getBoolean("is_from_lesson")?.let {
            testAttemptSharedViewModel.testAttemptDetails.isFromLesson = it
        }
        intent.extras?.getBoolean("is_from_module_list_activity")?.let {
            testAttemptSharedViewModel.testAttemptDetails.isFromModuleListActivity = it
        }

        intent.extras?.getBoolean("is_demo")?.let {
            testAttemptSharedViewModel.testAttemptDetails.isDemo = it
        }
        intent.extras?.getBoolean("is_from_premium_course")?.let {
            testAttemptSharedViewModel.testAttemptDetails.isFromPremiumCourse = it
        }
        intent.extras?.getBoolean("is_from_masterclass")?.let {
            testAttemptSharedViewModel.testAttemptDetails.isFromMasterClass = it
        }

        // targetId and examName use camelCase keys, while exam_name is a separate key that fills
        // examName; examName fills targetName instead.
        intent.extras?.getString("targetId")?.let {
            testAttemptSharedViewModel.testAttemptDetails.targetId = it
        }
        intent.extras?.getString("examName")?.let {
            testAttemptSharedViewModel.testAttemptDetails.targetName = it
        }
        intent.extras?.getString("course_id")?.let {
            testAttemptSharedViewModel.testAttemptDetails.courseId = it
        }
        intent.extras?.getString("exam_name")?.let {
            testAttemptSharedViewModel.testAttemptDetails.examName = it
        }
        intent.extras?.getBoolean("FROM_EXAM_SCREEN")?.let {
            testAttemptSharedViewModel.testAttemptDetails.isFromExamScreen = it
        }
        intent.extras?.getString("chapter_title")?.let {
            testAttemptSharedViewModel.testAttemptDetails.chapterTitle = it
        }
        intent.extras?.getString("label")?.let {
            testAttemptSharedViewModel.testAttemptDetails.label = it
        }

        intent.extras?.getBoolean("is_free")?.let {
            testAttemptSharedViewModel.testAttemptDetails.isFree = it
        }
        intent.extras?.getString("tempCourseId")?.let {
            testAttemptSharedViewModel.testAttemptDetails.tempCourseId = it
        }
        intent.extras?.getString("from")?.let {
            testAttemptSharedViewModel.testAttemptDetails.from = it
        }
        intent.extras?.getString("category")?.let {
            testAttemptSharedViewModel.testAttemptDetails.category = it
        }
        intent.extras?.getString("course_name")?.let {
            testAttemptSharedViewModel.testAttemptDetails.courseName = it
        }
        // course_id is read a second time with the same key and target, so the result matches the
        // first read.
        intent.extras?.getString("course_id")?.let {
            testAttemptSharedViewModel.testAttemptDetails.courseId = it
        }
        intent.extras?.getString("test_name")?.let {
            testAttemptSharedViewModel.testAttemptDetails.testName = it
        }
        intent.extras?.getString("target_group_name")?.let {
            testAttemptSharedViewModel.testAttemptDetails.targetGroupName = it
        }

        intent.extras?.getString("super_group_name")?.let {
            testAttemptSharedViewModel.testAttemptDetails.targetSuperGroupName = it
        }

        intent.extras?.getString("end_time")?.let {
            testAttemptSharedViewModel.testAttemptDetails.endTime = it
        }

        intent.extras?.getString("start_time")?.let {
            testAttemptSharedViewModel.testAttemptDetails.startTime = it
        }
        intent.extras?.getBoolean("is_scholarship")?.let {
            testAttemptSharedViewModel.testAttemptDetails.isScholarshipTest = it
        }

        intent.extras?.getBoolean("is_super")?.let {
            testAttemptSharedViewModel.testAttemptDetails.isSuper = it
        }
        intent.extras?.getString("goal_id")?.let {
            testAttemptSharedViewModel.testAttemptDetails.goalId = it
        }
        intent.extras?.getString("goal_title")?.let {
            testAttemptSharedViewModel.testAttemptDetails.goalTitle = it
        }
        intent.extras?.getString("groupTagID")?.let {
            testAttemptSharedViewModel.testAttemptDetails.groupTagID = it
        }
        intent.extras?.getString("groupTagName")?.let {
            testAttemptSharedViewModel.testAttemptDetails.groupTag = it
        }
    }

    private fun initViewModel() {
        testAttemptSharedViewModel =
            ViewModelProvider(this).get(TestAttemptSharedViewModel::class.java)
        timerViewModel = ViewModelProvider(this).get(CountDownViewModel::class.java)
    }

    private fun observeViewModel() {
        // Each LiveData is bound to this activity's lifecycle. The handler names do not follow the
        // LiveData names, so check the pairing here before renaming either side.
        testAttemptSharedViewModel.timerEnabled.observe(this, this::onPreInstructionFlagChanged)
        testAttemptSharedViewModel.testStarted.observe(this, this::onInstructionSourceChanged)
        testAttemptSharedViewModel.remainingSeconds.observe(this, this::onStudentActivityCountChanged)
        testAttemptSharedViewModel.stateResult.observe(this, this::handleRequestResult)
        testAttemptSharedViewModel.currentLanguage.observe(this, this::onReportQuestionRequested)
    }

    /**
     * Gets each currentLanguage value and passes it as the question id to the report dialog.
     */
    private fun onReportQuestionRequested(result: String?) {
        showReportQuestionDialog(result)
    }

    private fun onPreInstructionFlagChanged(result: Boolean?) {
        // Only a true value loads state, with the pre-instruction source and the true flag; null
        // or false is ignored.
        result?.let {
            if (it) {
                testAttemptSharedViewModel.loadStateData(
                    "source_test_preinstruction_fragment",
                    true
                )
            }
        }
    }

    /**
     * The emitted value is not used; every emission runs the PYP access check or loads state for
     * the attempt.
     */
    private fun onInstructionSourceChanged(result: Boolean?) {
        if (testAttemptSharedViewModel.testAttemptDetails.isFromPYP) {
            // Shows the pass sheet only when the global pass expiry is not in the future and the
            // PYP test is not accessible; with either a valid pass or access, the test loads.
            if (!isDateInFuture(AppPrefs.globalPassExpiryDate) &&
                !testAttemptSharedViewModel.testAttemptDetails.isPYPTestAccessible
            ) showPassBottomSheet()
            else {
                testAttemptSharedViewModel.loadStateData(
                    "source_test_instruction_fragment",
                    false
                )
                // isShowNavigator marks the test as running, and onRestart checks it before
                // resuming the timer.
                testAttemptSharedViewModel.isShowNavigator = true
            }
        } else {
            testAttemptSharedViewModel.loadStateData("source_test_instruction_fragment", false)
            testAttemptSharedViewModel.isShowNavigator = true
        }
    }

    /**
     * Only a negative value acts; zero and null do nothing. For example, -1 submits the current
     * answers in questionLang with the submit action and the true flag.
     */
    private fun onStudentActivityCountChanged(result: Int?) {
        if (result != null) {
            if (result < 0) {
                // A negative value triggers an automatic submit
                testAttemptSharedViewModel.submitQuestionResponse(
                    testAttemptSharedViewModel.questionLang,
                    "submit",
                    true
                )
            }
        }
    }

    private fun handleRequestResult(requestResult: RequestResult<Any>) {
        when (requestResult) {
            is RequestResult.Error -> {
                // Any error shows the error layout, and no fragment changes happen.
                binding.errorLayout.setVisibility(View.VISIBLE)
            }
            is RequestResult.Loading -> {}
            is RequestResult.Success -> {
                // The pass pitch check runs on every success, before the branch on showPassPitch.
                checkStudentActivityPassPopup()
                if (testAttemptSharedViewModel.testAttemptDetails.showPassPitch) {
                    // When a pass pitch is due, the error layout stays visible under the pass
                    // sheet, and no screen transition happens.
                    binding.errorLayout.setVisibility(View.VISIBLE)
                    showPassBottomSheet()
                } else {
                    // Success data that is not StateData is ignored.
                    val stateData = requestResult.data as? StateData
                    stateData?.let { state ->
                        state.remT
                        if (state.source == "source_activity_screen" ||
                            state.source == "source_test_preinstruction_fragment") {
                            // autoSubmitPending copies isRefresh, so a refreshed attempt is
                            // flagged for auto submission when it reopens.
                            testAttemptSharedViewModel.autoSubmitPending = testAttemptSharedViewModel.testAttemptDetails.isRefresh
                            // Precedence: a refresh goes straight to the attempt in the last
                            // language used; otherwise an active test or one with chosen sections
                            // shows instructions; anything else shows the start screen.
                            if (testAttemptSharedViewModel.testAttemptDetails.isRefresh) {
                                testAttemptSharedViewModel.selectedLangLiveData.value =
                                    testAttemptSharedViewModel.lastAttemptedTestLang
                                showTestAttemptScreen()
                                testAttemptSharedViewModel.isShowNavigator = true
                            } else if (state.isActive || testAttemptSharedViewModel.testAttemptDetails.hasChosenSections) {
                                testInstructionFragment =
                                    TestInstructionsFragment.newInstance(
                                        testAttemptSharedViewModel.testAttemptDetails.testId,
                                        testAttemptSharedViewModel.testAttemptDetails.isFromPYP,
                                        testAttemptSharedViewModel.testAttemptDetails.pdfId,
                                        testAttemptSharedViewModel.testAttemptDetails.isPYPPDFAvailable,
                                        true,
                                        testAttemptSharedViewModel.testAttemptDetails.isSuper,
                                        false
                                    )
                                // Uses add, not replace, so this fragment sits over whatever is
                                // already in the container.
                                supportFragmentManager.beginTransaction().add(
                                    binding.fragmentContainer.id,
                                    testInstructionFragment,
                                    "TestInstructionsFragment"
                                ).commit()
                            } else {
                                testPreInstructionFragment =
                                    TestStartFragment.newInstance(
                                        testAttemptSharedViewModel.testAttemptDetails.testId,
                                        testAttemptSharedViewModel.testAttemptDetails.testName
                                            ?: ""
                                    )
                                supportFragmentManager.beginTransaction().add(
                                    binding.fragmentContainer.id,
                                    testPreInstructionFragment,
                                    "TestPreInstructionsFragment"
                                ).commit()
                            }
                        }
                        // The source tells which screen asked for the load, so one observer can
                        // drive every step of the flow.
                        if (state.source == "source_test_instruction_fragment") {
                            if (testAttemptSharedViewModel.testAttemptDetails.isFromPYP) {
                                checkPypAccessAndOpen()
                            } else {
                                showTestAttemptScreen()
                            }
                        }
                        if (state.source == "source_quiz_overview_fragment") {
                            // Replacing the container removes the overview, and setting the field
                            // sends later back presses to the quiz attempt.
                            quizAttemptFragment = QuizAttemptFragment.newInstance()
                            supportFragmentManager.beginTransaction().replace(binding.fragmentContainer.id, quizAttemptFragment!!).commit()
                        }
                    }
                }
            }
        }
    }

    /**
     * Posts the pitch only when no questions are cached. The activity count sent is the current
     * remote config threshold, and the goal id comes from prefs.
     */
    private fun showFreeUserPassPitch() {
        if (!testAttemptSharedViewModel.hasQuestionsCached()) {
            EventBus.getDefault().post(
                ShowTestPassesStartEvent(
                    "freeUserTestInstructionPassPitch",
                    "",
                    false,
                    "",
                    "",
                    "",
                    AppPrefs.getSelectedGoalId(),
                    "",
                    "ActivityPerformed",
                    "0",
                    "TestInstructionScreen",
                    showPassPopupActivityCount.toString()
                )
            )
        }
    }

    /**
     * Every path that blocks a PYP test or pitches a pass comes here. The FROM_PYP flag tells the
     * sheet where it was opened from, and the screen-opened analytics event is logged each time
     * the sheet is shown.
     */
    private fun showPassBottomSheet() {
        val tbPassBundle = TBPassBottomSheetBundle(
            "testQuestionActivity",
            "Agree and Continue",
            false,
            "testPass",
            "",
            ""
        )

        val bundle = Bundle().apply {
            putParcelable(TbPassBottomSheet.bundleKeyValue, tbPassBundle)
            putBoolean(
                TbPassBottomSheet.FROM_PYP,
                testAttemptSharedViewModel.testAttemptDetails.isFromPYP,
            )
        }
        TbPassBottomSheet.newInstance(bundle)
            .show(supportFragmentManager, TbPassBottomSheet.tagNameValue)

        trackTestScreenOpened()
    }

    private fun trackTestScreenOpened() {
        val objectTestScreen = PanelTextState()
        // text1 is always the test id; text2 and text3 are set only for non-empty test and target
        // names, so empty values do not replace the event's defaults.
        objectTestScreen.text1 = testAttemptSharedViewModel.testAttemptDetails.testId

        if (!testAttemptSharedViewModel.testAttemptDetails.testName.isNullOrEmpty()) {
            objectTestScreen.text2 = testAttemptSharedViewModel.testAttemptDetails.testName!!
        }

        if (!testAttemptSharedViewModel.testAttemptDetails.targetName.isNullOrEmpty()) {
            objectTestScreen.text3 = testAttemptSharedViewModel.testAttemptDetails.targetName
        }

        objectTestScreen.text4 = testAttemptSharedViewModel.getSelectedLangDataName()
        objectTestScreen.text5 = Analytics.getCurrentScreenName()
        Analytics.logEvent(TestScreenOpenedEvent(objectTestScreen), this)
    }


    /**
     * Same gate as onInstructionSourceChanged: no future-dated global pass and no PYP access show
     * the sheet; either one opens the attempt.
     */
    private fun checkPypAccessAndOpen() {
        if (!testAttemptSharedViewModel.testAttemptDetails.isPYPTestAccessible && !isDateInFuture(
                AppPrefs.globalPassExpiryDate
            )
        ) {
            showPassBottomSheet()
        } else {
            showTestAttemptScreen()
        }
    }

    private fun showTestAttemptScreen() {
        // ASM tests run in their own activity with the test id and the selected language, or an
        // empty string if none is set; this activity then finishes, so the back stack skips it.
        if (testAttemptSharedViewModel.isAsm()) {
            ASMTestQuestionActivity.start(
                baseContext,
                testAttemptSharedViewModel.testAttemptDetails.testId,
                testAttemptSharedViewModel.selectedLangLiveData.value ?: ""
            )
            finish()
        } else {
            // Replace drops the instruction or start fragments added earlier, and the reference
            // routes back presses to the attempt.
            testAttemptFragment = TestAttemptFragment.create()
            supportFragmentManager.beginTransaction().replace(binding.fragmentContainer.id, testAttemptFragment!!).commit()
        }
    }

    private fun showReportQuestionDialog(questionId: String?) {
        val testType: String
        val testAttemptDetails = testAttemptSharedViewModel.testAttemptDetails
        // The course source wins over live status. For example, a masterclass quiz that is also
        // live gives "course-quiz", and a plain live test gives "live-test".
        testType = if (testAttemptDetails.isFromPremiumCourse || testAttemptDetails.isFromMasterClass) {
            if (testAttemptDetails.isQuiz) "course-quiz" else "course-test"
        } else if (testAttemptSharedViewModel.isLiveTest) {
            if (testAttemptDetails.isQuiz) "live-quiz" else "live-test"
        } else {
            if (testAttemptDetails.isQuiz) "quiz" else "test"
        }
        val reportDialog =
            ReportQuestionDialogFragment.newInstance(
                questionId!!,
                testAttemptDetails.testId,
                testType,
                testAttemptSharedViewModel.getSelectedLangDataName(),
                2
            )
        reportDialog.show(supportFragmentManager, "ReportQuestionDialogFragment")
    }

    private fun showPurchaseSuccessMessage(razorpayObject: RazorpayObject, productName: String) {
        val transId = razorpayObject.transId
        val message = getString(com.dornerio.tbapp.resource_module.R.string.congrats_purchase_successfull_for_x)
            .replace("{productName}", productName, false)
        val buttonText = getString(com.dornerio.tbapp.resource_module.R.string.go_to_tests)
        // Opens the post-enrollment screen from baseContext with empty arguments; the product name
        // is not passed to it.
        PostEnrollmentInfoActivity.launch(baseContext, "", "", "", 0, "", false)
    }

    private fun afterCompletePayment() {
        val bundle = TBPassBottomSheetDismissBundle(true)
        // Sends a dismiss bundle for the pass sheet through the payment module channel, paired
        // with this activity.
        PaymentModule.emitPaymentChannelData(kotlin.Pair(this, bundle))
        // With false, this call opens nothing; the goal enrollment screen below is the only screen
        // launched.
        onPaymentSuccess(false)
        val goalId = AppPrefs.getSelectedGoalId()
        // The goal enrollment screen opens only if a goal is selected in prefs.
        goalId?.let {
            PostGoalEnrollmentActivity.start(this, it, "", false)
        }
    }

    override fun onRestart() {
        super.onRestart()
        // The test resumes only if the timer has not run out and the attempt actually started,
        // meaning isShowNavigator was set on the instruction or refresh path.
        if (!testAttemptSharedViewModel.isTimeUp && testAttemptSharedViewModel.isShowNavigator) testAttemptSharedViewModel.resumeTest()
    }

    override fun onBackPressed() {
        // Fragment handlers take priority in this order; when neither attempt fragment was
        // created, the default back behaviour closes the activity.
        if (quizAttemptFragment != null) {
            quizAttemptFragment!!.onBackPressed()
        } else if (testAttemptFragment != null) {
            testAttemptFragment!!.onBackPressed()
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Defaults to true for callers that complete a pass purchase; the callers that pass false get
     * no screen change from this method.
     */
    fun onPaymentSuccess(isPassPurchased: Boolean = true) {
        if (isPassPurchased) {
            PostEnrollmentInfoActivity.launch(this, "", "", "", 0, "", false)
        }
    }

    private fun finishAndRestart(context: Context, intent: Intent) {
        // Acts only on a TestAttemptActivity. It finishes the current instance and then starts a
        // new one with the given intent, so the extras are read again from scratch.
        if (context is TestAttemptActivity) {
            context.finish()
            context.startActivity(intent)
        }
    }

    private fun setupReturnButton() {
        // Throttled so that rapid taps do not call finish repeatedly.
        binding.returnButton.setThrottledClickListener { finish() }
    }

    /**
     * Returns true only for a non-null date that is after now, is not the zero epoch, and gives a
     * non-negative DateUtils2.daysBetween with the current time. Null, past and zero dates map to
     * Integer.MIN_VALUE and return false.
     */
    private fun isDateInFuture(date: Date?): Boolean {
        val currentDate = Date()
        return (date?.let {
                it.after(currentDate) && it.time != 0L
            }?.let {
                if (it) DateUtils2.daysBetween(date, Date())
                else Integer.MIN_VALUE
            } ?: Integer.MIN_VALUE) >= 0
    }


    override fun onPause() {
        super.onPause()
        // Unregistering on pause and registering on resume keeps the onEvent handlers active only
        // while this screen is in front.
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        // The isRegistered check prevents a second registration if onResume runs while the
        // activity is already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /**
     * Synchronized so that two payment callbacks on this activity cannot both pass the transaction
     * id check at the same time and log the purchase twice.
     */
    @Synchronized
    fun trackPurchase(
        razorpayObject: RazorpayObject,
        singleProduct: Any
    ) {
        val productID: String
        val productName: String
        val expiryDate: Date?
        val validity: Long
        val couponCode: String
        val stopEvents: Boolean
        // A pass fills real product fields with the fixed name GlobalPass. A TestSeries
        // contributes only its id, and any other type logs an empty id with zero validity.
        if (singleProduct is TBPass) {
            productID = singleProduct._id
            productName = "GlobalPass"
            expiryDate = singleProduct.expiryDate
            validity = singleProduct.validity
            couponCode = "GlobalPass"
            stopEvents = singleProduct.stopEvents
        } else {
            productID = if (singleProduct is TestSeries) singleProduct.details.id else ""
            productName = ""
            expiryDate = null
            validity = 0
            couponCode = ""
            stopEvents = false
        }
        // Purchases are logged only for a transaction id that differs, ignoring case, from the
        // last one stored. The id is saved before logging, so a repeat call goes to the
        // Crashlytics branch instead.
        if (!razorpayObject.transId.equals(
                AppPrefs.lastTransactionId, true
            )
        ) {
            AppPrefs.lastTransactionId = razorpayObject.transId
            Analytics.logEvent(
                PurchaseEvent(
                    EventName.EVENT_PURCHASED,
                    razorpayObject.transId,
                    razorpayObject.description,
                    productID,
                    null,
                    null,
                    razorpayObject.amount / 100,
                    1,
                    false,
                    expiryDate,
                    validity,
                    stopEvents,
                    productName,
                    couponCode,
                    "",
                    "",
                    razorpayObject.isOnOffer
                ), this
            )
            val analyticsProductObject = PurchasedEventAttributes()
            analyticsProductObject.transID = razorpayObject.transId
            // This block always reads product details from razorpayObject.tbPass, not from
            // singleProduct.
            analyticsProductObject.productName = razorpayObject.tbPass.title
            analyticsProductObject.productID = razorpayObject.tbPass._id
            analyticsProductObject.finalAmount = (razorpayObject.amount / 100).toDouble()
            analyticsProductObject.isEcard = "false"
            analyticsProductObject.coupon = razorpayObject.tbPass.couponCode
            analyticsProductObject.currency = razorpayObject.currency
            analyticsProductObject.screen = Analytics.getCurrentScreenName().replace(
                "{courseName}",
                razorpayObject.tbPass.title,
                false
            )

            analyticsProductObject.productCategory = razorpayObject.tbPass.type
            analyticsProductObject.productType = razorpayObject.tbPass.type
            Analytics.logEvent(PurchasedEvent(analyticsProductObject), this)
            // Both follow-up events are sent only on the first log of a transaction, because they
            // sit inside the dedup check.
            triggerPurchaseEvent(razorpayObject)
            triggerPurchaseSubscriptionEvent(razorpayObject)
        } else {
            // A repeat transaction id is recorded as a non-fatal Crashlytics exception with the
            // transaction id and the user id, and no purchase event is logged.
            FirebaseCrashlytics.getInstance().recordException(
                Exception(
                    "PurchaseEvent fired multiple times : tid = " + razorpayObject.transId + ", userId = "
                            + AppPrefs.userId
                )
            )
        }
    }

    private fun triggerPurchaseEvent(razorpayObject: RazorpayObject) {
        val tbPass = razorpayObject.tbPass
        val articleContent = ArticleContent()

        // The pass itself is placed in the items list, and its fields are mapped onto the generic
        // article fields of the analytics event.
        val articleContentArray = ArrayList<Any>()
        articleContentArray.add(tbPass)

        articleContent.headline = tbPass._id
        articleContent.footer = "GlobalPass"
        articleContent.pageSize = tbPass.oldCost
        articleContent.author = tbPass.couponCode
        articleContent.body = tbPass.type
        articleContent.itemCount = tbPass.durationInDays
        articleContent.items = articleContentArray
        articleContent.caption = tbPass.title
        articleContent.offset = razorpayObject.currency
        articleContent.version = tbPass.cost
        articleContent.notes = "product"
        articleContent.heading = "GlobalPass"

        Analytics.logEvent(PurchaseAnalyticsEvent(articleContent), this)
    }

    private fun triggerPurchaseSubscriptionEvent(razorpayObject: RazorpayObject) {
        val tbPass = razorpayObject.tbPass
        val subscriptionContent = SubscriptionContent()

        subscriptionContent.setTransactionId(razorpayObject.transId)
        subscriptionContent.setCoupon(tbPass.couponCode)
        subscriptionContent.setCurrency(razorpayObject.currency)
        // Uses the same divide-by-100 amount as the purchase event, with quantity fixed at 1 and
        // duration taken from the pass days.
        subscriptionContent.setAmount(razorpayObject.amount / 100)
        subscriptionContent.setProductId(tbPass._id)
        subscriptionContent.setProductName(tbPass.title)
        subscriptionContent.setScreen(
            Analytics.getCurrentScreenName().replace(
                "{courseName}",
                tbPass.title, false
            )
        )
        subscriptionContent.setQuantity(1)
        subscriptionContent.setDuration(tbPass.durationInDays)
        subscriptionContent.setOldAmount(tbPass.oldCost)

        Analytics.logEvent(SubscriptionAnalyticsEvent(subscriptionContent), this)
    }

    private fun checkStudentActivityPassPopup() {
        val remoteConfigHelper = RemoteConfigHelper.getInstance()
        showPassPopupActivityCount =
            remoteConfigHelper.activityCountForPassPopup.toLong()
        // The pitch fires when the activity count exceeds the threshold, has not fired yet, and
        // the threshold is not -1. For example, a threshold of 3 and a count of 4 show it once,
        // while a count of 3 does not.
        if (testAttemptSharedViewModel.testAttemptDetails.studentActivityCount > showPassPopupActivityCount && !hasShownPassPopup && showPassPopupActivityCount != (-1).toLong()) {
            showFreeUserPassPitch()
            hasShownPassPopup = true
        }
    }

    private fun readIntentAndStart() {
        // A missing intent or extras counts as not a quiz.
        val isQuiz = intent?.extras?.getBoolean("is_quiz") ?: false
        if (isQuiz && RemoteConfigHelper.getInstance().shouldShowOldQuizInterface()) {
            // The old interface gets the whole extras bundle through a params object, sent with
            // this activity on the test module channel. This activity then finishes without
            // running init.
            val newParams = DailyQuizAttemptActivityParamsForNewInterface().apply {
                this.extras = this@TestAttemptActivity.intent?.extras
            }

            TestModule.sendTestChannelData(
                Pair(
                    this,
                    newParams
                )
            )
            finish()
        } else {
            init()
        }
    }

}
