/*
 * Shows a test's instruction screen before an attempt starts, then decides when the test may
 * begin. It reads launch arguments and binds to two activity-scoped view models. It loads the
 * instruction list and switches between loading, error and content views as results arrive. Once
 * the instructions load, it checks whether the test is still upcoming, whether a language must be
 * chosen and whether optional sections must be picked, and the agree-and-continue button is gated
 * on those checks. Language choices arrive through EventBus while the fragment is resumed, and the
 * test is started by setting testStarted on the shared attempt view model. A force-update flag
 * from the view model can open a Play in-app update dialog that cannot be dismissed.
 */
package app.test.instructions

import android.app.Dialog
import android.content.Context
import android.content.IntentSender
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.util.Log
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability

import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.RemoteConfigHelper
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.libs.DateUtils
import com.dornerio.tbapp.models.bundles.PDFViewerActivityBundle
import com.dornerio.tbapp.models.tests.instructions.TestInstructionInfo
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.resource_module.R
import com.dornerio.tbapp.test.R as TestR
import com.dornerio.tbapp.ui.R as UiR

import app.ui.util.ToastUtils
import app.ui.util.ViewUtils
import app.ui.util.setThrottledClickListener

import app.analytics.events.AnalyticsEventBuilder
import app.analytics.events.TestStartEventData
import app.asmtest.TestModule
import app.asmtest.TestSharedViewModel
import app.prefs.AppPrefs
import app.question.webview.TestAttemptSharedViewModel
import app.ui.binding.QuestionPaperLayoutBinding

import events.AnalyticsEvent
import events.ScholarshipTestStartedEvent

import app.goals.GoalTitleHelper

import language.LanguageBottomSheet

import de.greenrobot.event.EventBus

/**
 * Both view models are taken from the hosting activity, so the selectedLanguage, sectionLoading
 * and testStarted values set here are shared with anything else scoped to that activity.
 */
class TestInstructionsFragment : BaseFragment() {

    private lateinit var binding: QuestionPaperLayoutBinding
    /**
     * Set only when the "pdf_id" argument exists; otherwise it stays null and setupPdfButton keeps
     * the PDF button hidden.
     */
    private var pdfId: String? = null
    private var isPdfAvailable: Boolean = false
    /**
     * When true, sendTestStartedEvent sends nothing; the language-change analytics checks
     * testAttemptDetails.isSuper instead of this field.
     */
    private var isSuper = false
    private var isFromPyp = false
    private var isFromTestAttempt = false
    /**
     * When true, onUpdateCheckFlag skips the forced update check.
     */
    private var isFromOldInterface = false
    private lateinit var adapter: InstructionsAdapter
    private lateinit var viewModel: TestSharedViewModel
    private lateinit var testAttemptSharedViewModel: TestAttemptSharedViewModel
    /**
     * Stays null unless updateButtonsState finds optional sections still unselected; the continue
     * button uses its nullness to choose between posting the section choice and starting directly.
     */
    private var optionalSectionsAdapter: InstructionsAdapter? = null

    /**
     * Created in onCreate; checkForAppUpdate and startUpdateFlow dereference it with !!, so they
     * depend on onCreate having run.
     */
    private var appUpdateManager: AppUpdateManager? = null
    /**
     * These codes let startUpdateFlowForResult results be told apart by update type;
     * checkForAppUpdate only ever requests IMMEDIATE.
     */
    private val flexibleRequestCode = 123
    private val immediateRequestCode = 124

    /**
     * Stays empty if the "test_id" argument is missing, and is passed unchanged to
     * getTestInstructions and postOptionalSectionResponse.
     */
    private var testId: String=""

    /**
     * Builds the main instruction list; it must run before any instructions result arrives,
     * because handleInstructionsLoaded submits into this adapter.
     */
    private fun setupLanguageList() {
        binding.instructionsRv.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        adapter = InstructionsAdapter(isFromTestAttempt)
        binding.instructionsRv.adapter = adapter
    }

    private fun updateQuizBanner() {
        // Quizzes hide the header; otherwise the header is shown only when remote config disables
        // the old interface, and if it does not, the layout's own visibility is left as it is.
        if (testAttemptSharedViewModel.testAttemptDetails.isQuiz) {
            binding.headerLayout.root.visibility = View.GONE
        } else {
            // Also check if old test interface is disabled
            val prefs = RemoteConfigHelper.getInstance()
            if (!prefs.shouldShowOldTestInterface()) {
                binding.headerLayout.root.visibility = View.VISIBLE
            }
        }
    }

    private fun observeViewModel() {
        // Observers are tied to viewLifecycleOwner, but the view models outlive the view, so a
        // recreated view is handed the latest stored result again.
        viewModel.instructionsResult.observe(viewLifecycleOwner) { dispatchInstructionsResult(it) }
        viewModel.optionalSectionsLive.observe(viewLifecycleOwner) {
            // Rebinds only when the grid adapter exists and the list is non-empty; the adapter
            // already holds the repository's section list, so this refreshes changed items rather
            // than replacing the list.
            if (optionalSectionsAdapter != null && it != null && it.isNotEmpty()) {
                optionalSectionsAdapter!!.notifyDataSetChanged()
            }
        }
        // Carries the result of postOptionalSectionResponse, which the continue button triggers.
        viewModel.optionalSectionResult.observe(viewLifecycleOwner) { dispatchResult(it) }
        viewModel.forceAndroidUpdate.observe(viewLifecycleOwner) { onUpdateCheckFlag(it) }
    }

    private fun onUpdateCheckFlag(forceUpdate: Boolean) {
        // Both conditions must hold: a false flag or the old interface means no update check is
        // made.
        if (forceUpdate  && !isFromOldInterface) {
            checkForAppUpdate(forceUpdate)
        }
    }



    /**
     * Handles the optional-section post. Success and Error both end by setting testStarted to
     * true, so the test starts either way, but only Success records sectionLoading and the
     * scholarship info.
     */
    private fun dispatchResult(result: RequestResult<*>) {
        when (result) {
            is RequestResult.Loading<*> -> {
                showProgress()
            }
            is RequestResult.Success<*> -> {
                onLoadSuccess()
            }
            is RequestResult.Error<*> -> {
                onLoadFailed()
            }
        }
    }

    private fun onLoadFailed() {
        hideLoading()
        testAttemptSharedViewModel.testStarted.setValue(true)
    }

    private fun showProgress() {
        // The container is looked up by id from the shared UI module rather than through the
        // binding; the safe calls make this a no-op once the view is gone.
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.VISIBLE

    }

    private fun onLoadSuccess() {
        // These are set before testStarted so observers reacting to testStarted already find
        // sectionLoading and the status pair in place.
        viewModel.sectionLoading.value = true
        testAttemptSharedViewModel.setScholarshipInfo(viewModel.getTestStatusPair())
        testAttemptSharedViewModel.testStarted.setValue(true)
    }

    private fun dispatchInstructionsResult(result: RequestResult<*>) {
        when (result) {
            is RequestResult.Loading<*> -> {
                onLoadingStarted()
            }

            is RequestResult.Success<*> -> handleInstructionsLoaded(result)
            is RequestResult.Error<*> -> handleRequestError(result)
        }
    }

    private fun handleRequestError(result: RequestResult.Error<*>) {
        val e = result.error
        // Connectivity decides the error path: with a network, the failure is treated as a server
        // error and its message is toasted; without one, the no-network empty state is shown.
        if (NetworkUtils.isNetworkAvailable(requireContext())) {
           onServerError(e)
        } else {
            onNetworkError(e)
        }
    }

    private fun onLoadingStarted() {
        showLoading()
    }

    private fun handleInstructionsLoaded(result: RequestResult.Success<*>) {
        // The result must be a mutable list, because the declaration text is appended to it and
        // always ends up as the last row.
        val data = result.data as MutableList<Any>
        setupPdfButton()
        val instructionInfo = requireContext().getString(R.string.test_declaration)
        data.add(TestInstructionInfo(instructionInfo))
        adapter.submitList(data)
        // Buttons are configured after the list is submitted and before the loading state is
        // hidden.
        updateButtonsState()
        hideLoading()
    }

    /**
     * Makes three decisions in order: upcoming versus open, language handling, then the
     * optional-section grid.
     */
    private fun updateButtonsState() {
        val startTime = viewModel.testRepository.startTime
        val currentTime = viewModel.getCurTime()
        var isUpcoming = false

        // Validate start and current time
        if (startTime != null && currentTime != null) {
            val startDate = DateUtils.parseDate(startTime)
            val currentDate = DateUtils.parseDate(currentTime)

            when {
                // after is strict: with a start of 10:00 and a current time of 09:30 the test is
                // upcoming, so continue and the language picker are hidden and the upcoming button
                // is shown; equal times fall to else.
                startDate.after(currentDate) -> {
                    isUpcoming = true
                    binding.agreeAndContinueMb.visibility = View.GONE
                    binding.upcomingTestMb.visibility = View.VISIBLE
                    binding.upcomingTestMb.setOnClickListener {
                        // The toast shows the string form of the parsed start Date.
                        ToastUtils.showToast(requireContext(), "Test available on ${DateUtils.parseDate(startTime)}")
                    }
                    binding.selectLanguageCv.visibility = View.GONE
                }

                else -> {
                    binding.agreeAndContinueMb.visibility = View.VISIBLE
                }
            }
        }

        // takeIf turns an empty list into null, so the run block handles "no languages" by
        // enabling continue. One language is selected automatically, for example ["English"] sets
        // selectedLanguage to "English" and enables the button. More than one shows the picker
        // unless the test is upcoming.
        viewModel.testRepository.languageList.takeIf { it.isNotEmpty() }?.let {
            when {
                it.size > 1 -> {
                    if (!isUpcoming) binding.selectLanguageCv.visibility = View.VISIBLE
                    // languageList is filled only in the multi-language case, so elsewhere
                    // languageList.isNotEmpty() means the user must pick a language.
                    languageList = it
                }

                else -> {
                    viewModel.selectedLanguage = it[0]
                    binding.agreeAndContinueMb.isEnabled = true
                    binding.agreeAndContinueMb.setBackgroundColor(resources.getColor(R.color.dodger_blue))
                    binding.selectLanguageCv.visibility = View.GONE
                }
            }
        } ?: run {
            binding.agreeAndContinueMb.isEnabled = true
            binding.agreeAndContinueMb.setBackgroundColor(resources.getColor(R.color.dodger_blue))
        }

        val optionalSectionInfo = viewModel.testRepository

        // The grid appears only when the test has optional sections and none are selected yet;
        // each call builds a fresh adapter and submits the repository list to it.
        if (optionalSectionInfo.containOptionalSections) {
            when {
                !optionalSectionInfo.isSectionSelected() -> {
                    viewModel.testRepository.optionalSectionList
                    val sectionsList = viewModel.testRepository.optionalSectionList
                    binding.optionalSectionsRv.visibility = View.VISIBLE
                    // Sections are laid out two per row.
                    binding.optionalSectionsRv.layoutManager = GridLayoutManager(requireContext(), 2)
                    optionalSectionsAdapter = InstructionsAdapter(isFromTestAttempt)
                    binding.optionalSectionsRv.adapter = optionalSectionsAdapter
                    optionalSectionsAdapter!!.submitList(sectionsList as MutableList<*>)
                }
            }
        }
    }

    /**
     * requireActivity scoping is what makes these instances shared with sibling fragments of the
     * same activity.
     */
    private fun initViewModel() {
        viewModel = ViewModelProvider(requireActivity()).get(TestSharedViewModel::class.java)
        testAttemptSharedViewModel = ViewModelProvider(requireActivity()).get(TestAttemptSharedViewModel::class.java)
    }

    /**
     * Uses containers found by id, not the binding layouts that onServerError toggles, and hides
     * the progress container that showProgress reveals.
     */
    private fun onNetworkError(e: Throwable) {
        e.printStackTrace()
        view?.findViewById<View>(UiR.id.empty_state_no_network_container)?.visibility = View.VISIBLE
        view?.findViewById<View>(UiR.id.empty_state_error_container)?.visibility = View.GONE
        view?.findViewById<View>(UiR.id.progress_bar_container)?.visibility = View.GONE
        ViewUtils.setupEmptyState(view?.findViewById<View>(UiR.id.empty_state_no_network_container))
        ToastUtils.showToast(requireContext(), getString(R.string.network_not_found))
    }

    private fun onServerError(e: Throwable) {
        binding.loadingLayout.root.visibility = View.GONE
        binding.noNetworkLayout.root.visibility = View.GONE
        binding.errorLayout.root.visibility = View.VISIBLE
        ViewUtils.setupEmptyState(view?.findViewById<View>(UiR.id.empty_state_error_container))
        val activity = requireContext()
        val errorString: String = NetworkUtils.getErrorMessage(activity, e)
        ToastUtils.showToast(activity, errorString)
    }

    private fun setupPdfButton() {
        // All three must hold: the test came from previous papers, a PDF exists and its id was
        // passed.
        if (isFromPyp && isPdfAvailable && pdfId != null) {
            binding.headerLayout.pdfBtn.visibility = View.VISIBLE
            val linkBtn = binding.headerLayout.pdfBtn
            linkBtn.setOnClickListener {
                // Only pdfId carries meaning in this bundle; it is sent through TestModule's
                // channel with the context, and the activity then finishes.
                val pdfBundle = PDFViewerActivityBundle("", Uri.EMPTY, "",
                    false, "", "","","",false,pdfId!!)
                TestModule.sendTestChannelData(Pair(context, pdfBundle))
                requireActivity().finish()
            }
        }
    }

    private fun showLoading() {
        // Show loading state
        binding.loadingLayout.root.visibility = View.VISIBLE
        binding.noNetworkLayout.root.visibility = View.GONE
        binding.errorLayout.root.visibility = View.GONE
        binding.instructionsRv.visibility = View.GONE
    }

    private fun hideLoading() {
        // Hide loading state
        binding.loadingLayout.root.visibility = View.GONE
        binding.noNetworkLayout.root.visibility = View.GONE
        binding.errorLayout.root.visibility = View.GONE
        binding.instructionsRv.visibility = View.VISIBLE
    }

    /**
     * Filled by updateButtonsState and passed to the language bottom sheet.
     */
    private var languageList = ArrayList<String>()
    /**
     * Remote config supplies the update dialog's text.
     */
    private val prefs = RemoteConfigHelper.getInstance()
    /**
     * Order matters: arguments first because setupLanguageList reads isFromTestAttempt; view
     * models before observers and updateQuizBanner, which read them.
     */
    private fun init() {
        readArguments()
        setupLanguageList()
        initViewModel()
        observeViewModel()
        setupClickListeners()
        updateQuizBanner()
    }

    private fun setupClickListeners() {
        // Opens the language sheet with the options and the current choice; analytics fire only
        // when a language is already chosen on a super attempt, meaning the user is changing it.
        binding.selectLanguageCv.setThrottledClickListener {
            val bundle = Bundle().apply {
                putStringArrayList("LanguageInfo", languageList)
                putBoolean("HideNavigation", viewModel.testRepository.shouldHideNavigation())
                if (viewModel.selectedLanguage.isNotEmpty()) {
                    putString("SelectedLanguage", viewModel.selectedLanguage)
                    if (testAttemptSharedViewModel.testAttemptDetails.isSuper) {
                        val eventBuilder = AnalyticsEventBuilder().apply {
                            setGoalId(AppPrefs.getSelectedGoalId())
                            setEventName("LanguageChanged")
                            val screenName =
                                Analytics.getCurrentScreenName()
                            setScreenName(screenName)
                            setGoalTitle(GoalTitleHelper.getGoalTitle(AppPrefs.getSelectedGoalId()))
                        }
                        Analytics.trackEvent(
                            AnalyticsEvent(eventBuilder),
                            binding.root.context
                        )
                    }
                }
                // The screen name is always "Instruction".
                putString("ScreenName", "Instruction")
            }

            LanguageBottomSheet.newInstance(bundle)
                .show(childFragmentManager, "ChooseLanguageBottomSheetFragment")
        }

        binding.agreeAndContinueMb.setThrottledClickListener {
            // The empty branch keeps a missing required language away from the start branch;
            // control falls through to the checks below, which paint the border red, toast and
            // vibrate. The start branch runs when the number of chosen sections equals the
            // repository's section count, for example 0 and 0 for a test without optional
            // sections.
            if (languageList.isNotEmpty() && viewModel.selectedLanguage.length == 0) {
            } else if (viewModel.optionalSectionResponse.optionalSections.size == viewModel.testRepository
                    .optionalSectionList.size
            ) {
                // With a grid shown, the selection is posted and the test starts in
                // dispatchResult; without one, the test starts here.
                if (optionalSectionsAdapter != null) {
                    sendTestStartedEvent()
                    viewModel.postOptionalSectionResponse(testId)
                } else {
                    sendTestStartedEvent()
                    viewModel.sectionLoading.setValue(true)
                    testAttemptSharedViewModel.testStarted.setValue(true)
                }
                return@setThrottledClickListener
            }
            // Each section is flagged and the grid rebound so the adapter can see that continue
            // was pressed.
            if (optionalSectionsAdapter != null) {
                for (section in viewModel.testRepository.optionalSectionList) {
                    section.agreeAndContinueClicked = true
                }
                optionalSectionsAdapter!!.notifyDataSetChanged()
            }
            if (languageList.isNotEmpty() && viewModel.selectedLanguage.length == 0) {
                binding.selectLanguageCv.setBackgroundResource(R.drawable.bg_red_border)
            } else {
                // Theme 0 restores the dark blue background; any other theme uses the white
                // border.
                binding.selectLanguageCv.setBackgroundResource(if (AppPrefs.getTheme() == 0) R.drawable.bg_dark_blue else R.drawable.bg_white_border)
            }
            if (languageList.isNotEmpty() && viewModel.selectedLanguage.length == 0) {
                ToastUtils.showErrorToast(requireContext(), getString(R.string.pls_choose_lang))
                vibrateDevice()
                return@setThrottledClickListener
            }
            // If sections are already selected, control reaches the final line and starts the test
            // even though the counts differed.
            if (!viewModel.testRepository.isSectionSelected()) {
                ToastUtils.showErrorToast(requireContext(), getString(R.string.pls_choose_section))
                vibrateDevice()
                return@setThrottledClickListener
            }
            testAttemptSharedViewModel.testStarted.setValue(true)
        }

        binding.headerLayout.backBtn.setOnClickListener {
            requireActivity().finish()
        }

    }

    /**
     * EventBus calls this by its method name on the main thread for any kotlin.Pair<String,
     * String> posted while registered; first is taken as the language and second is ignored.
     */
    fun onEventMainThread(response: kotlin.Pair<String, String>) {
        viewModel.selectedLanguage = response.first
        binding.selectedLanguageTv.text = viewModel.selectedLanguage
        binding.agreeAndContinueMb.isEnabled = true
        binding.agreeAndContinueMb.setBackgroundColor(resources.getColor(R.color.dodger_blue))
        binding.selectedLanguageTv.setTypeface(binding.selectedLanguageTv.typeface, Typeface.BOLD)
        if (AppPrefs.getTheme() == 0) {
            binding.selectLanguageCv.setBackgroundResource(R.drawable.bg_dark_blue)
        } else {
            binding.selectLanguageCv.setBackgroundResource(R.drawable.bg_white_border)
        }
        // Passes the choice on to the shared attempt view model for other observers.
        testAttemptSharedViewModel.selectedLangLiveData.setValue(response.first)
    }

    companion object {
        /**
         * pdf_id is put only when non-null, so readArguments' containsKey check leaves pdfId null
         * otherwise.
         */
        fun newInstance(
            testId: String, isFromPyp: Boolean, pdfId: String?, isPdfAvailable: Boolean,
            isFromTestAttempt: Boolean, isSuper: Boolean, isFromOldInterface: Boolean,
        ): TestInstructionsFragment {
            val fragment = TestInstructionsFragment()
            val args = Bundle().apply {
                putString("test_id", testId)
                putBoolean("is_from_pyp", isFromPyp)
                putBoolean("is_pdf_available", isPdfAvailable)
                putBoolean("is_from_test_attempt", isFromTestAttempt)
                putBoolean("is_super", isSuper)
                putBoolean("is_from_old_interface", isFromOldInterface)
                pdfId?.let { putString("pdf_id", it) }
            }
            fragment.arguments = args
            return fragment
        }
    }

    private fun loadTestInstructions() {
        viewModel.getTestInstructions(testId)
    }


    /**
     * Nothing is sent when isSuper is true. Null detail fields become empty strings, but a null
     * startTime becomes "null" through toString.
     */
    fun sendTestStartedEvent() {
        if (!isSuper) {
            val sb = TestStartEventData()
            sb.setCourseId(testAttemptSharedViewModel.testAttemptDetails.courseId ?: "")
            sb.setCourseName(testAttemptSharedViewModel.testAttemptDetails.courseName ?: "")
            sb.setScreen("TestInstructionsFragment")
            sb.setTargetName(testAttemptSharedViewModel.testAttemptDetails.targetName ?: "")
            sb.setTargetGroupName(testAttemptSharedViewModel.testAttemptDetails.targetGroupName ?: "")
            sb.setTargetSuperGroupName(testAttemptSharedViewModel.testAttemptDetails.targetSuperGroupName ?: "")
            val startTime = viewModel.testRepository.startTime
            sb.setStartTime(startTime.toString())
            val endTime = testAttemptSharedViewModel.testAttemptDetails.endTime ?: ""
            sb.setEndTime(endTime)
            sb.setLanguage(testAttemptSharedViewModel.testAttemptDetails.lastAttemptedTestLang ?: "")
            sb.setTestName(testAttemptSharedViewModel.testAttemptDetails.testName ?: "")
            sb.setTestId(testAttemptSharedViewModel.testAttemptDetails.testId ?: "")
            val scholarshipTestStartedEvent = ScholarshipTestStartedEvent(sb, "scholarship_test_started")
            Analytics.trackEvent(scholarshipTestStartedEvent, context)
        }
    }

    /**
     * Vibrates for 500 ms, using VibrationEffect on API 26 and above and the deprecated call below
     * that.
     */
    fun vibrateDevice() {
        val v = requireContext().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            v.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            @Suppress("DEPRECATION")
            v.vibrate(500)
        }
    }


    /**
     * Shown only while the activity is alive. The dialog cannot be cancelled and its close icon is
     * hidden, so the update button is the only way out; failures from show are caught and printed.
     */
    fun showUpdateDialog(appUpdateInfo: AppUpdateInfo, updateMode: Int) {
        val activity = activity
        if (activity != null && !activity.isDestroyed && !activity.isFinishing) {
            val dialog = Dialog(activity)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.setContentView(TestR.layout.dialog_inapp_update_for_test)
            dialog.setCancelable(false)
            dialog.setCanceledOnTouchOutside(false)

            val updateInfoText = dialog.findViewById<TextView>(TestR.id.update_subtitle_tv)
            val dismissBtn = dialog.findViewById<ImageView>(TestR.id.update_close_iv)
            val continueUpdateBtn = dialog.findViewById<ConstraintLayout>(TestR.id.update_now_cl)
            dismissBtn.visibility = View.GONE
            updateInfoText.text = prefs.getInAppUpdateText()

            continueUpdateBtn.setOnClickListener {
                // The dialog is hidden before the Play flow starts and dismissed after the flow
                // request returns.
                dialog.hide()
                startUpdateFlow(appUpdateInfo, updateMode)
                dialog.dismiss()
            }
            try {
                dialog.show()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * The request code follows the update mode; failures to launch the flow are logged rather than
     * thrown, and nothing happens once the fragment is detached.
     */
    private fun startUpdateFlow(a: AppUpdateInfo, updateMode: Int) {
        try {
            if (activity != null && isAdded) {
                if (updateMode == AppUpdateType.IMMEDIATE) {
                    appUpdateManager!!.startUpdateFlowForResult(a, updateMode, requireActivity(), immediateRequestCode)
                } else {
                    appUpdateManager!!.startUpdateFlowForResult(a, updateMode, requireActivity(), flexibleRequestCode)
                }
            }
        } catch (e: IntentSender.SendIntentException) {
            e.printStackTrace()
            Log.e("FailedUpdate", "Faliled to request flow")
        } catch (e: IllegalStateException) {
            e.printStackTrace()
            Log.e("FailedUpdate", "Faliled to request flow")
        }
    }

    /**
     * Only a success listener is attached, so a failed query shows nothing; the dialog appears
     * only when an update is available and the flag is set.
     */
    private fun checkForAppUpdate(forceUpdate: Boolean) {
        val appUpdateInfoTask = appUpdateManager!!.appUpdateInfo

        appUpdateInfoTask.addOnSuccessListener { appUpdateInfo: AppUpdateInfo ->
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && forceUpdate) {
                showUpdateDialog(appUpdateInfo, AppUpdateType.IMMEDIATE)
            }
        }
    }
    /**
     * Missing boolean arguments read as false, and testId keeps its empty default when "test_id"
     * is absent.
     */
    private fun readArguments() {
        arguments?.let {
            it.getString("test_id")?.let { stringVal ->
                testId = stringVal
            }
            if (it.containsKey("pdf_id")) {
                pdfId = it.getString("pdf_id")
            }
            isPdfAvailable = it.getBoolean("is_pdf_available", false)
            isFromPyp = it.getBoolean("is_from_pyp")
            isFromTestAttempt = it.getBoolean("is_from_test_attempt")
            isFromOldInterface = it.getBoolean("is_from_old_interface")
            isSuper = it.getBoolean("is_super")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created before any view exists, so the update check triggered by observers can use it.
        appUpdateManager = AppUpdateManagerFactory.create(requireActivity())
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // The layout is inflated through DataBinding, and every other method reaches views through
        // this binding.
        binding = DataBindingUtil.inflate(inflater, TestR.layout.fragment_test_instructions, container, false)
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // Paired with onResume, so language events are received only while the fragment is
        // resumed.
        EventBus.getDefault().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        // The check prevents double registration, which EventBus rejects.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
        // Loading starts after init, so the observers and adapter are ready and the Loading state
        // is shown.
        loadTestInstructions()
    }

}
