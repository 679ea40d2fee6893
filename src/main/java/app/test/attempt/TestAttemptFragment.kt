/*
 * Runs the question-by-question screen of a test attempt: it asks the activity-scoped
 * TestAttemptSharedViewModel for the question ids, then builds a ViewPager2 of question pages,
 * section tabs, a side drawer, the countdown and the toolbar actions once they arrive. Data flows
 * in through LiveData observers, and user actions flow out as view model calls or values set on
 * its LiveData. Every page change syncs the question being left (saveElapsedTime, then
 * syncQuestion) and records the new position in currentQuestionIndex. A set of one-shot flags
 * (pendingSectionSwitch, skipSectionSwitch, shouldSaveSection, isNavigatingNext) coordinates the
 * tab listener, the page callback, navigateToQuestion and switchSection, so that one user move is
 * synced and switched only once. The optional-section panels (choose, reset, summary) swap places
 * with the pager inside the same layout.
 */
package app.test.attempt

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.util.Pair
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import analyticsevents.ScreenEvent
import app.analytics.events.Setting
import app.asmtest.CountDownViewModel
import app.asmtest.TestModule

import app.question.webview.NoInternetDialogFragment
import app.question.webview.QuestionLimitDialogFragment
import app.question.webview.TestAttemptSharedViewModel
import app.test.items.TestSubmitDialogFragment
import app.testsubmission.TestSubmissionAnimationDialog
import app.ui.binding.TabItemBinding
import app.ui.binding.TestQuizBaseBinding
import app.ui.ext.toRefreshable
import app.ui.util.ThemeUtils
import app.ui.util.ToastUtils
import app.ui.util.ViewUtils
import app.ui.util.setThrottledClickListener
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base_question.CalculatorView
import com.dornerio.tbapp.libs.DateUtils
import com.dornerio.tbapp.models.exam.examScreen.ClassToReload
import com.dornerio.tbapp.models.exam.examScreen.RefreshFragment
import com.dornerio.tbapp.models.tests.TestPromotionBundle
import com.dornerio.tbapp.models.tests.asm.Option
import com.dornerio.tbapp.models.tests.attempt.GenericOptionNonNumericalData
import com.dornerio.tbapp.models.tests.attempt.GenericSectionDetails
import com.dornerio.tbapp.models.tests.attempt.StateData
import com.dornerio.tbapp.models.tests.instructions.TestOptionalSectionSummaryData
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.test.R
import com.dornerio.tbapp.test.analysis2.TestAnalysis2Activity
import com.google.android.material.tabs.TabLayout
import app.summary.SummaryDataAdapter
import events.ScreenViewEvent
import events.SelectCourseEntityEvent
import zoom.TestContentDialogs
import instructions.InstructionsDialogFragment
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import pausetest.dialog.PauseTestDialog
import q30.ViewPagerUtils
import test.attempt.question.QuestionFragment
import language.LanguageBottomSheet
import de.greenrobot.event.EventBus

/**
 * Must be hosted by an activity whose ViewModelStore holds the shared attempt view model, since
 * every piece of state, including the timer, is read from there; onBackPressed is public so the
 * host can forward its back press.
 */
class TestAttemptFragment : BaseFragment() {

    companion object {
        /**
         * Takes no arguments, because the attempt data is read from the activity-scoped view model
         * rather than from fragment arguments.
         */
        fun create(): TestAttemptFragment {
            return TestAttemptFragment()
        }
    }

    /**
     * Public so the nested action and touch-listener classes below can reach views; it only exists
     * after onCreateView.
     */
    lateinit var binding: TestQuizBaseBinding
    private lateinit var testAttemptViewModel: TestAttemptSharedViewModel
    /**
     * Read-only accessor that lets the nested classes use the private view model field.
     */
    val testAttemptSharedViewModel: TestAttemptSharedViewModel get() = testAttemptViewModel
    private lateinit var countDownViewModel: CountDownViewModel
    private lateinit var summaryAdapter: SummaryDataAdapter
    private lateinit var linearLayoutManager: LinearLayoutManager
    private lateinit var questionPagerAdapter: FragmentStateAdapter
    /**
     * Despite its name, this holds the current section's full duration in seconds, taken from
     * getSectionDuration or the next section's duration; it is passed as the total to startTimer
     * and setTiming, not as a count that goes down.
     */
    private var remainingSeconds: Long = 0
    /**
     * All question ids of the test in order, replaced as a whole by handleSuccess; section slices
     * are taken from it by first and last question index.
     */
    private var questionIds: MutableList<String> = ArrayList()
    /**
     * The ids the pager currently shows: either the whole test or one section's slice. The
     * adapter's item count and every position lookup in this class index into it, so pager
     * positions are positions within this list, not within questionIds.
     */
    private var sectionQuestionIds: List<String> = ArrayList()
    /**
     * True from the moment the reset prompt is shown until the first press of the reset button,
     * which then only switches to the confirm panel.
     */
    private var isResetPending = false
    private var sectionToReset: GenericSectionDetails? = null
    /**
     * Set by switchSection in the time-shared, non-sectional mode so that the next onPageSelected
     * skips its own tab, language and sync steps once and then clears the flag.
     */
    private var isNavigatingNext = false
    /**
     * Pager position of the question last entered, whose time is saved and synced when the user
     * leaves it; -1 means there is nothing to sync, as on first entry or after Mark & Next.
     */
    private var currentQuestionIndex = -1
    /**
     * Set when the drawer picks a question; while set, onTabSelected ignores tab changes, and
     * navigateToQuestion ends by calling switchSection for the new section and then clears it.
     */
    private var pendingSectionSwitch = false
    /**
     * Recomputed on every onPageScrolled; it is false only while the last page of a
     * non-time-shared slice outside the last section is shown, and a second scroll callback in
     * that state advances to the next section.
     */
    private var isScrollingForward = true
    /**
     * Makes the isNavigating observer open analysis or promotion at most once per fragment
     * instance.
     */
    private var hasShownSubmitPrompt = false
    /**
     * Cleared by onPageSelected after it has synced the question it left, so that a
     * navigateToQuestion call straight after does not sync it again; navigateToQuestion sets it
     * back to true.
     */
    private var shouldSaveSection = true
    /**
     * Set by handleSectionalSubmit before the pager is rebuilt, so the next switchSection call in
     * a sectional-submit mode clears it and returns without prompting or moving the tab.
     */
    private var skipSectionSwitch = false
    /**
     * The pending auto-hide of the tooltip, kept so that hiding the tooltip by hand can cancel it.
     */
    private var tooltipJob: Job? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // Inflated without attaching to the container; all wiring waits for onViewCreated, where
        // the view model fields are first set.
        this.binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_test_attempt_vp,
            container,
            false
        )
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Restarts the countdown from one less than the stored elapsed time against the stored
        // total, in seconds; for example, an elapsed time of 120 restarts at 119.
        // countDownViewModel is already set here because onViewCreated runs before onResume.
        countDownViewModel.start2(
            countDownViewModel.elapsedTime - 1L,
            countDownViewModel.totalTime,
            TimeUnit.SECONDS
        )
    }

    override fun onStop() {
        super.onStop()
        // Stores the last remaining-seconds value together with the section duration before
        // cancelling; when no value has been emitted yet, setTiming is skipped but the timer is
        // still cancelled.
        countDownViewModel.remainingSeconds.value?.let {
            countDownViewModel.setTiming(it, remainingSeconds, TimeUnit.SECONDS)
        }
        countDownViewModel.cancelTimer()
        // Posts on the global EventBus so that a subscriber for TEST_FRAGMENT can reload when this
        // screen leaves the foreground.
        EventBus.getDefault().post(RefreshFragment(ClassToReload.TEST_FRAGMENT))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are registered before the fetch starts, so the result of fetchQuestions
        // reaches handleRequestResult.
        init()
        loadTestData()
    }

    fun onBackPressed() {
        // Before questions have loaded (no binding or no ids), back simply closes the activity;
        // afterwards it pauses through PauseTestDialog for the current question's section, or
        // shows the no-internet dialog when offline.
        if (::binding.isInitialized && questionIds.size > 0) {
            val isNetworkAvailable = NetworkUtils.isNetworkAvailable(requireContext())
            if (isNetworkAvailable) {
                val sectionNumber = testAttemptViewModel.getQuestionDetails(
                    sectionQuestionIds[binding.testVp.currentItem]
                )?.sectionNumber
                // When the current question has no details, no dialog is shown and back does
                // nothing.
                sectionNumber?.let {
                    PauseTestDialog
                        .newInstance(sectionNumber, false)
                        .show(childFragmentManager, "PauseTestFragment")
                }
            } else {
                showNoInternetDialog(true)
            }
        } else {
            activity?.finish()
        }
    }

    private fun init() {
        // Analytics is logged first; the view models must be set before observeViewModel reads
        // them.
        trackScreenOpen()
        initViewModel()
        observeViewModel()
        initNetworkContainer()
    }

    private fun initNetworkContainer() {
        // Both the no-network and the error panel retry by starting the same fetch again.
        binding.noNetworkState.retry.setThrottledClickListener {
            retry()
        }
        binding.errorState.retry.setThrottledClickListener {
            retry()
        }
    }

    private fun loadTestData() {
        testAttemptViewModel.fetchQuestions()
    }

    private fun retry() {
        loadTestData()
    }

    private fun showLoading() {
        binding.loadingState.root.visibility = View.VISIBLE
        binding.noNetworkState.root.visibility = View.GONE
        binding.errorState.root.visibility = View.GONE
    }

    private fun initViewModel() {
        // Scoped to the activity, so the question pages, dialogs and bottom sheets that ask the
        // activity for this class get the same instance and its state.
        testAttemptViewModel = ViewModelProvider(requireActivity()).get(
            TestAttemptSharedViewModel::class.java
        )
        // The countdown view model is obtained through the shared view model, so the timer state
        // lives alongside the attempt data.
        countDownViewModel = testAttemptViewModel.getCountDownTimerViewModel(requireActivity())
    }

    private fun observeViewModel() {
        // Each observer is bound to viewLifecycleOwner, so updates stop when the view is destroyed
        // and start again with a new view.
        testAttemptViewModel.questionsResult.observe(viewLifecycleOwner) { result ->
            handleRequestResult(result)
        }
        countDownViewModel.timerText.observe(viewLifecycleOwner) { text ->
            binding.toolbar.timerTv.text = text
        }

        countDownViewModel.progress.observe(viewLifecycleOwner) { progress ->
            binding.toolbar.progressPb.progress = progress
        }

        // Each language emitted (from the bottom sheet or the two-language toggle) shows a toast
        // and then loads the question responses for that language.
        testAttemptViewModel.selectedLangLiveData.toRefreshable().observe(viewLifecycleOwner) { selectedLang ->
            ToastUtils.showToast(requireContext(), "Language changed to $selectedLang.")
            testAttemptViewModel.fetchSelectedLangResponse()
        }

        // When the countdown ends, the test is submitted if online; offline, the no-internet
        // dialog is shown in its timeout form.
        countDownViewModel.finished.observe(viewLifecycleOwner) {
            if (NetworkUtils.isNetworkAvailable(requireContext())) {
                submitTest()
            } else {
                showNoInternetDialog(false, true)
            }
        }

        // onPageSelected writes the current question's marked-for-review flag into this LiveData,
        // so a true value shows the button as red "Marked" and a false value copies the stroke and
        // text colours of the clear button; null is ignored.
        testAttemptViewModel.isFirstLoad.observe(viewLifecycleOwner) { isFirstLoad ->
            if (isFirstLoad != null) {
                if (isFirstLoad) {
                    binding.markNextMb.strokeColor = ColorStateList.valueOf(
                        ContextCompat.getColor(requireContext(), R.color.red_40_old)
                    )
                    binding.markNextMb.text = "Marked"
                    binding.markNextMb.setTextColor(
                        ColorStateList.valueOf(
                            ContextCompat.getColor(
                                requireContext(), R.color.red_40_old
                            )
                        )
                    )
                } else {
                    binding.markNextMb.strokeColor = binding.clear.strokeColor
                    binding.markNextMb.text = "Mark & Next"
                    binding.markNextMb.setTextColor(binding.clear.textColors)
                }
            }
        }
        testAttemptViewModel.syncResponse.observe(viewLifecycleOwner) {
            // Any sync response closes the activity, whatever its content.
            activity?.finish()
        }
        testAttemptViewModel.run {
            // pendingSectionSwitch is set before the jump so that navigateToQuestion finishes by
            // switching to the section of the picked question and onTabSelected does not switch a
            // second time.
            selectedIndex.observe(viewLifecycleOwner) {
                pendingSectionSwitch = true
                binding.drawerLayout.closeDrawer(Gravity.END)
                navigateToQuestion(it)
            }
            stateResult.observe(viewLifecycleOwner) { result ->
                onStateDataChanged(result)
            }
            // Whatever value arrives, the analysis or promotion screen is opened only on the first
            // emission.
            isNavigating.toRefreshable().observe(viewLifecycleOwner) {
                if (!hasShownSubmitPrompt) {
                    hasShownSubmitPrompt = true
                    openAnalysisOrPromotion()
                }
            }
            showDialog.observe(viewLifecycleOwner) {
                showInstructions()
            }
            imageZoom.observe(viewLifecycleOwner) {
                // questionLang is used as the key of the current question throughout this class
                // (setQuestionLang receives question ids), so this zooms the current question's
                // HTML, or empty text when it has no details.
                val html = getQuestionDetails(questionLang)?.questionValue.orEmpty()
                TestContentDialogs.newInstance(html, false)
                    .show(childFragmentManager, "ZoomTestContentDialogFragment")
            }
            imageClickIndex.observe(viewLifecycleOwner) {
                showZoomOption(it)
            }
            lastSyncedQuestion.observe(viewLifecycleOwner) {
                // The synced value is handed on as a type string; only "sectionalSubmit" moves the
                // attempt on to the next section.
                handleSectionalSubmit(it)
            }
            sectionSwitchIndex.observe(viewLifecycleOwner) {
                switchSection(it)
                binding.drawerLayout.closeDrawer(Gravity.END)
            }
            submitConfirmed.observe(viewLifecycleOwner) {
                // Only records the submission in analytics; the submit call itself is made
                // elsewhere.
                autoSubmit(it)
            }
            noInternetDialog.observe(viewLifecycleOwner) {
                showNoInternetDialog(it)
            }
            hideLanguageIcon.observe(viewLifecycleOwner) { hide ->
                if (hide) {
                    binding.toolbar.changeLangIcon.visibility = View.GONE
                } else {
                    binding.toolbar.changeLangIcon.visibility = View.VISIBLE
                }
            }
            lastAnsweredQuestion.toRefreshable().observe(viewLifecycleOwner) { qid ->
                if (testAttemptDetails.hasSectionWithOptionalQuestions) updateTaqCountToolbar(qid)
            }
            optionalLimitReached.toRefreshable().observe(viewLifecycleOwner) { limitReached ->
                if (limitReached) {
                    showMaxAttemptDialog()
                    // Reset right after showing, so the limit dialog does not open again for the
                    // same emission.
                    optionalLimitReached.value = false
                }
            }
            optionalSectionResult.observe(viewLifecycleOwner) { result ->
                when (result) {
                    is RequestResult.Loading -> Unit
                    is RequestResult.Error -> {
                        ToastUtils.showToast(context, getString(R.string.unable_to_choose_optional_sec))
                    }
                    is RequestResult.Success -> {
                        // A successful result is expected to carry the section that was just
                        // chosen or reset.
                        val chosenSection = result.data as GenericSectionDetails
                        handleOptionalSectionChosen(chosenSection)
                    }
                }
            }
            selectedSection.observe(viewLifecycleOwner) { selectedSection ->
                selectedSection?.let {
                    showOptionalSectionPrompt(it)
                }
            }
            optionalSummary.observe(viewLifecycleOwner) { result ->
                when (result) {
                    is RequestResult.Loading -> Unit
                    is RequestResult.Success -> (result.data as? TestOptionalSectionSummaryData)?.let {
                        bindOptionalSummary(it)
                    }
                    else -> Unit
                }
            }
        }
    }

    private fun onStateDataChanged(result: RequestResult<Any>) {
        // Only a successful StateData result is handled; any other result type changes nothing.
        if (result is RequestResult.Success && result.data is StateData) {
            val stateData = result.data as StateData
            val source = stateData.source
            val remT = stateData.remT
            val isActive = stateData.isActive
            // Coming back from the resume dialog with time left on an active attempt restarts the
            // timer; an inactive attempt leaves for analysis instead; an active attempt from
            // another source, or one with no time left, changes nothing.
            if (source == "source_resume_dialog_screen" &&
                remT > 0 &&
                isActive
            ) {
                val currentPosition = binding.testVp.currentItem
                val totalQuestions = sectionQuestionIds.size
                // Guards the lookup below against an empty or shorter slice.
                if (currentPosition in 0 until totalQuestions) {
                    val questionId = sectionQuestionIds[binding.testVp.currentItem]
                    val sectionNumber = testAttemptViewModel.getQuestionDetails(questionId)?.sectionNumber ?: 0
                    val duration = testAttemptViewModel.getSectionDuration(sectionNumber)
                    remainingSeconds = duration?.toLong() ?: 0L
                    // The view model's remaining time is passed first and the section duration
                    // second, the same order as the first start in setupTimer.
                    countDownViewModel.startTimer(
                        testAttemptViewModel.remTime.toLong(),
                        remainingSeconds,
                        TimeUnit.SECONDS
                    )
                }
            } else if (!isActive) {
                openAnalysisOrPromotion()
            }
        }
    }

    private fun showZoomOption(index: Int?) {
        // A null or negative option index is ignored.
        if (index != null && index >= 0) {
            // Takes the first questionData entry of the current question and reads the option at
            // the tapped index; an option with no value opens nothing.
            val questionData = testAttemptViewModel.getQuestionDetails(
                testAttemptViewModel.questionLang
            )
                ?.questionData
                ?.get(
                    0
                )
            val currentOptionValue = ((questionData as GenericOptionNonNumericalData)
                .options[index] as Option)
                .value ?: return

            TestContentDialogs.newInstance(currentOptionValue, false)
                .show(childFragmentManager, "ZoomTestContentDialogFragment")
        }
    }

    private fun handleRequestResult(result: Any) {
        when (result) {
            is RequestResult.Loading<*> -> showLoadingState()
            is RequestResult.Success<*> -> handleSuccess(result)
            is RequestResult.Error<*> -> handleError(result)
            else -> Unit
        }
    }

    private fun autoSubmit(isAutoSubmit: Boolean) {
        // Time spent is the total duration minus the seconds still on the timer, e.g. 3600 − 900 =
        // 2700; when no remaining value exists it counts as 0, so the full duration is reported.
        val duration = testAttemptViewModel.getTotalDuration() - (countDownViewModel.remainingSeconds.value ?: 0L)
            .toInt()
        // Quizzes and tests are tracked as different submit events.
        if (testAttemptViewModel.testAttemptDetails.isQuiz) {
            context?.let { testAttemptViewModel.trackSubmitQuiz(it, duration, isAutoSubmit) }
        } else context?.let { testAttemptViewModel.trackTestSubmitted(it, duration, isAutoSubmit) }
    }

    private fun showLoadingState() {
        showLoading()
    }

    private fun handleSuccess(result: RequestResult.Success<*>) {
        // The success payload is taken as the ordered question-id list; initializeScreen then
        // builds every part of the screen from it.
        questionIds = result.data as MutableList<String>
        initializeScreen()
    }

    private fun hideLoading() {
        binding.loadingState.root.visibility = View.GONE
        binding.noNetworkState.root.visibility = View.GONE
        binding.errorState.root.visibility = View.GONE
    }

    private fun handleError(result: RequestResult.Error<*>) {
        val throwable = result.error
        // The current connectivity decides which panel is shown for the same error: offline gives
        // the no-network panel, online gives the server-error panel.
        val isNetworkAvailable = NetworkUtils.isNetworkAvailable(requireContext())
        if (isNetworkAvailable) onServerError(throwable) else onNetworkError(throwable)
    }

    private fun onServerError(throwable: Throwable) {
        binding.loadingState.root.visibility = View.GONE
        binding.noNetworkState.root.visibility = View.GONE
        binding.errorState.root.visibility = View.VISIBLE
        ViewUtils.animateView(binding.errorState.stateView)
        // The toast text comes from NetworkUtils' mapping of the throwable.
        val errorString = NetworkUtils.getErrorMessage(requireContext(), throwable)
        ToastUtils.showMessage(requireContext(), errorString)
    }

    private fun onNetworkError(throwable: Throwable) {
        throwable.printStackTrace()
        binding.loadingState.root.visibility = View.GONE
        binding.noNetworkState.root.visibility = View.VISIBLE
        binding.errorState.root.visibility = View.GONE
        ViewUtils.animateView(binding.noNetworkState.stateView)
        ToastUtils.showMessage(
            requireContext(),
            getString(com.dornerio.tbapp.resource_module.R.string.network_not_found)
        )
    }

    private fun initializeScreen() {
        // The order matters: the pager must exist before tabs are set up (restoreTabSelection
        // moves it) and before setupTimer reads its current item, and the tab listener is added
        // after restoreTabSelection, so the initial tab selection does not reach switchSection.
        updateToolbar()
        setupQuestionPager(false)
        setupTabs()
        setupDrawer()
        setupTimer()
        setupLanguageIcon()
        updateCalculatorVisibility()
        setupClickListeners()
        setupTabListener()
        setupPagerCallbacks()
        // The loading, error and no-network panels are hidden only after the content has been
        // built.
        hideLoading()
        logScreenOpen()
    }

    private fun updateToolbar() = binding.toolbar.run {
        titleTv.text = testAttemptViewModel.testName
        toolbarInfoIv.visibility = View.GONE

        if (testAttemptViewModel.isLiveTest) {
            // INVISIBLE keeps the icon's space, so the toolbar layout does not shift for live
            // tests.
            pauseIv.visibility = View.INVISIBLE
        }

        // The toolbar counter is shown only when the test has optional questions and exactly one
        // section, for example "3/5" when 3 of at most 5 questions are answered; with several
        // sections the counters live on the tabs instead.
        val showTaqToolbar = when {
            !testAttemptViewModel.testAttemptDetails.hasSectionWithOptionalQuestions -> false
            testAttemptViewModel.testAttemptDetails.sectionDetailsHashMap.size != 1 -> false
            else -> true.also {
                val sectionDetails = testAttemptViewModel.getSectionDetails(1)
                taqCountCvToolbar.visibility = View.VISIBLE

                sectionDetails?.apply {
                    taqCountTvToolbar.text = "${attemptedList.size}/$maxAttemptableCount"
                }

                // The listener consumes every touch by returning true and acts on ACTION_UP only;
                // the list size is read at tap time, so the tooltip shows the current count.
                taqCountCvToolbar.setOnTouchListener { v, event ->
                    if (event.action == MotionEvent.ACTION_UP) {
                        v.performClick()
                        sectionDetails?.let {
                            binding.languageInfoTv.text = "${it.attemptedList.size}/${it.maxAttemptableCount}"
                        }
                        toggleTooltip(binding.languageInfoTooltipLl)
                    }
                    true
                }
            }
        }
        if (!showTaqToolbar) taqCountCvToolbar.visibility = View.GONE
    }

    private fun setupQuestionPager(scroll: Boolean) {
        // scroll is true only after a sectional submit: the question being left is synced first,
        // then the pager is rebuilt for the next section.
        if (scroll) {
            if (currentQuestionIndex != -1 && currentQuestionIndex < sectionQuestionIds.size) {
                testAttemptViewModel.saveElapsedTime(sectionQuestionIds[currentQuestionIndex])
                testAttemptViewModel.syncQuestion(sectionQuestionIds[currentQuestionIndex])
            }
            // selectedTabPosition + 2 is the 1-based number of the section after the selected tab;
            // for example, tab 0 gives section 2.
            val currentSection =
                testAttemptViewModel.getSectionDetails(binding.tabLayout.selectedTabPosition + 2)
            try {
                // The slice is inclusive of lastQuestionIndex, so first 10 and last 19 give ids 10
                // to 19, ten pages; indices out of range throw, and the catch keeps the previous
                // slice.
                sectionQuestionIds = questionIds.subList(
                    currentSection?.firstQuestionIndex ?: 0,
                    (currentSection?.lastQuestionIndex ?: 0) + 1
                )
            } catch (e: Exception) {
                Log.e("ScrollError", "Error: Viewpager$e")
            }
        } else {
            ViewPagerUtils.setup(binding.testVp)
            // A time-shared test without sectional submit pages through every question; every
            // other mode shows only the section of the current question position, whose first
            // element is a 0-based section index, hence + 1.
            sectionQuestionIds = if (testAttemptViewModel.isTimeShared &&
                !testAttemptViewModel.isSectionalSubmit
            ) {
                questionIds
            } else {
                val currentSection = testAttemptViewModel.getSectionDetails(
                    testAttemptViewModel.getCurrentQuestionPosition().first + 1
                )
                questionIds.subList(
                    currentSection?.firstQuestionIndex ?: 0,
                    (currentSection?.lastQuestionIndex ?: 0) + 1
                )
            }
        }
        // A new adapter on each call makes ViewPager2 drop the old pages; item count and page
        // creation read sectionQuestionIds at call time.
        questionPagerAdapter = object : FragmentStateAdapter(childFragmentManager, lifecycle) {
            override fun getItemCount() = sectionQuestionIds.size
            override fun createFragment(position: Int): Fragment {
                return QuestionFragment.newInstance(sectionQuestionIds[position])
            }
        }
        binding.testVp.adapter = questionPagerAdapter
        // Keeps one neighbouring page on each side alive, so the pages next to the current one are
        // already built.
        binding.testVp.offscreenPageLimit = 1
        testAttemptViewModel.calculatorVisible.value = true
    }

    private fun setupTimer() {
        // Reads the question at the pager's current item, so the pager must already be built.
        val questionDetails =
            testAttemptViewModel.getQuestionDetails(sectionQuestionIds[binding.testVp.currentItem])
        val sectionDuration =
            testAttemptViewModel.getSectionDuration(questionDetails?.sectionNumber ?: 0) ?: 0
        val remTime = testAttemptViewModel.remTime
        // When the resume dialog is due, the timer is only drawn, not started; it starts later in
        // onStateDataChanged, after the resume dialog.
        if (testAttemptViewModel.shouldShowResumeDialog) {
            binding.toolbar.timerTv.text = testAttemptViewModel.formatTime(remTime)
            // Progress is the used share of the section, e.g. duration 600 and remTime 150 give
            // (600 − 150) × 100 / 600 = 75; a zero duration shows 0 rather than dividing by zero.
            binding.toolbar.progressPb.progress =
                if (sectionDuration > 0) (sectionDuration - remTime) * 100 / sectionDuration else 0
            val bundle = Bundle()
            bundle.putBoolean("resuming_test", true)
            TestSubmitDialogFragment.newInstance(bundle)
                .show(childFragmentManager, "TestAttemptDetailsConfirmationFragment")
        } else {
            remainingSeconds = sectionDuration.toLong()
            // The first start is recorded in the view model, so a new view of the same attempt
            // does not start from scratch.
            if (!testAttemptViewModel.isTimerStarted()) {
                countDownViewModel.startTimer(remTime.toLong(), remainingSeconds, TimeUnit.SECONDS)
                testAttemptViewModel.setTimerStarted(true)
            } else {
                // A timer that is already running is restarted through the same store, cancel and
                // restart steps as a stop and resume, which also posts the RefreshFragment event.
                onStop()
                onResume()
            }
        }
        binding.toolbar.timerLayout.visibility = View.VISIBLE
    }

    private fun updateCalculatorVisibility() {
        if (testAttemptViewModel.isShowCalculator) {
            binding.toolbar.calculatorIcon.visibility = View.VISIBLE
        } else {
            binding.toolbar.calculatorIcon.visibility = View.GONE
        }
    }

    private fun showInstructions() {
        // Nothing opens and the drawer stays as it is when the test has no instructions.
        if (testAttemptViewModel.testInstructions.isNotEmpty()) {
            InstructionsDialogFragment
                .create()
                .show(childFragmentManager, "TestInstructionDialogFragment")
            binding.drawerLayout.closeDrawer(Gravity.END)
        }
    }

    private fun setupLanguageIcon() {
        when {
            // With more than two languages the choice goes through the bottom sheet, which gets
            // the list and the selected language name.
            testAttemptViewModel.testLanguages.size > 2 -> {
                binding.toolbar.changeLangIcon.visibility = View.VISIBLE
                binding.toolbar.changeLangIcon.setThrottledClickListener {
                    val isNetworkAvailable = NetworkUtils.isNetworkAvailable(requireContext())
                    if (isNetworkAvailable) {
                        val bundle = Bundle()
                        bundle.putStringArrayList(
                            "LanguageInfo",
                            testAttemptViewModel.testLanguages as ArrayList<String>
                        )
                        bundle.putString("SelectedLanguage", testAttemptViewModel.getSelectedLangDataName())
                        bundle.putBoolean("HideNavigation", false)
                        LanguageBottomSheet
                            .newInstance(bundle)
                            .show(
                                childFragmentManager,
                                "ChooseLanguageBottomSheetFragment"
                            )
                    } else {
                        showNoInternetDialog(true)
                    }
                }
            }
            // With exactly two languages the icon switches at once to the language that is not the
            // current one; when none is selected yet, the comparison value is "NullLang", so the
            // first language is picked.
            testAttemptViewModel.testLanguages.size == 2 -> {
                binding.toolbar.changeLangIcon.visibility = View.VISIBLE
                binding.toolbar.changeLangIcon.setThrottledClickListener {
                    val isNetworkAvailable = NetworkUtils.isNetworkAvailable(requireContext())
                    if (isNetworkAvailable) {
                        val otherLanguage = testAttemptViewModel.testLanguages.find {
                            it != (testAttemptViewModel.selectedLangLiveData.value ?: "NullLang")
                        }
                        otherLanguage?.let {
                            // Setting the language triggers the selectedLangLiveData observer,
                            // which shows the toast and loads the responses in that language.
                            testAttemptViewModel.selectedLangLiveData.value = it
                            testAttemptViewModel.selectedLanguage.value = null
                        }
                    } else {
                        showNoInternetDialog(true)
                    }
                }
            }
            else -> binding.toolbar.changeLangIcon.visibility = View.GONE
        }
    }

    private fun trackScreenOpen() {
        val event = createScreenEvent()
        Analytics.logEvent(ScreenEvent(event), context)
    }

    private fun createScreenEvent(): ScreenEvent {
        val screenEvent = ScreenEvent()
        screenEvent.setScreenName("revamped_test_screen")
        return screenEvent
    }

    private fun setupDrawer() {
        binding.toolbar.sideNavigationIv.visibility = View.VISIBLE

        // calculatorVisible is posted true now and again each time the drawer closes.
        testAttemptViewModel.calculatorVisible.postValue(true)
        binding.drawerLayout.addDrawerListener(object : DrawerLayout.DrawerListener {
            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
            }

            override fun onDrawerOpened(drawerView: View) {
            }

            override fun onDrawerClosed(drawerView: View) {
                testAttemptViewModel.calculatorVisible.postValue(true)
            }

            override fun onDrawerStateChanged(newState: Int) {
            }
        })
    }

    private fun setupClickListeners() {
        binding.toolbar.calculatorIcon.setThrottledClickListener {
            // A new CalculatorView wraps the same container on each tap; normal mode is applied
            // only when the normalCalculator flag is true.
            val calculator = CalculatorView(binding.calculatorView, requireContext())
            calculator.initialize()
            if (testAttemptViewModel.normalCalculator.value == true) {
                calculator.setNormalMode(true)
            }
            binding.calculatorView.visibility = View.VISIBLE
        }

        binding.toolbar.sideNavigationIv.setThrottledClickListener {
            testAttemptViewModel.calculatorVisible.value = true
            binding.drawerLayout.openDrawer(Gravity.END)
        }

        binding.markNextMb.setThrottledClickListener {
            // A question already marked is marked again and the page stays. Otherwise the question
            // is marked and the pager moves on; the mark's toggle has posted the question, so the
            // page change doesn't sync the question it leaves again.
            if (testAttemptViewModel.isFirstLoad.value == true) {
                (testAttemptViewModel.markedQuestion as MutableLiveData<String>).value =
                    sectionQuestionIds[binding.testVp.currentItem]
            } else {
                (testAttemptViewModel.markedQuestion as MutableLiveData<String>).value =
                    sectionQuestionIds[binding.testVp.currentItem]
                // The sync marker is dropped only when a next page exists; on the last page the
                // index is kept and the move to currentItem + 1 is clamped by ViewPager2 to the
                // last page.
                if (binding.testVp.currentItem + 1 < (binding.testVp.adapter?.itemCount ?: 0)) currentQuestionIndex = -1
                binding.testVp.setCurrentItem(binding.testVp.currentItem + 1)
            }
        }

        // This is only the first listener; onPageSelected replaces the Save & Next action for
        // every page it selects.
        binding.saveNextMb.setThrottledClickListener {
            val questionDetails = testAttemptViewModel.getQuestionDetails(testAttemptViewModel.questionLang)
            // A numerical answer typed but not yet applied is sent to the view model before the
            // page moves, and the keyboard is closed.
            if (questionDetails != null && questionDetails.isNumerical) {
                testAttemptViewModel.reapplyPendingText(
                    testAttemptViewModel.questionLang,
                    NetworkUtils.isNetworkAvailable(context)
                )
                activity?.let { hideKeyboard(it) }
            }
            binding.testVp.setCurrentItem(binding.testVp.currentItem + 1)
        }
        // Setting the current id on clearedQuestion is how the question page is told to clear its
        // response.
        binding.clear.setThrottledClickListener {
            (testAttemptViewModel.clearedQuestion as MutableLiveData<String>).value =
                sectionQuestionIds[binding.testVp.currentItem]
        }
        binding.toolbar.pauseIv.setThrottledClickListener {
            // Guards against taps that arrive while the fragment is detached.
            if (isAdded && context != null) {
                val isNetworkAvailable = NetworkUtils.isNetworkAvailable(requireContext())
                if (isNetworkAvailable) {
                    val sectionNumber = testAttemptViewModel.getQuestionDetails(
                        sectionQuestionIds[binding.testVp.currentItem]
                    )?.sectionNumber
                    sectionNumber?.let {
                        PauseTestDialog
                            .newInstance(sectionNumber, false)
                            .show(childFragmentManager, "PauseTestFragment")
                    }
                } else {
                    showNoInternetDialog(true)
                }
            }
        }
        binding.toolbar.progressPb.setThrottledClickListener {
            // Tapping the progress bar also pauses, except in live tests, whose pause icon is
            // hidden as well.
            if (!testAttemptViewModel.isLiveTest) {
                val isNetworkAvailable = NetworkUtils.isNetworkAvailable(requireContext())
                if (isNetworkAvailable) {
                    val sectionNumber = testAttemptViewModel.getQuestionDetails(
                        sectionQuestionIds[binding.testVp.currentItem]
                    )?.sectionNumber
                    sectionNumber?.let {
                        PauseTestDialog
                            .newInstance(sectionNumber, false)
                            .show(childFragmentManager, "PauseTestFragment")
                    }
                } else {
                    showNoInternetDialog(true)
                }
            }
        }
        binding.backMb.setThrottledClickListener {
            // Back from a reset panel marks each attempted question of the stored section through
            // saveOptionalSections and then restores the question layout.
            getSectionToReset()?.let { saveOptionalSections(mutableListOf(it)) }
            hideResetLayout()
        }
        binding.resetMb.setThrottledClickListener {
            // Reset needs two taps: the first swaps the prompt for the confirm panel, and the
            // second posts the reset of the stored section.
            if (isResetPending) {
                binding.resetConfirmLayout.visibility = View.VISIBLE
                binding.resetPromptLayout.visibility = View.GONE
                isResetPending = false
            } else {
                getSectionToReset()?.let {
                    testAttemptViewModel.postOptionalSection(it, true)
                }
            }
        }
    }

    private fun saveOptionalSections(listToSave: List<GenericSectionDetails>?) {
        // A null list does nothing; for each section, every attempted question is sent to
        // onResponseMarked with an empty response and its id is posted on resetQuestionId.
        listToSave?.let {
            it.forEach { section ->
                val tempList = ArrayList<String>()
                // The loop walks a copy of attemptedList, so changes that onResponseMarked makes
                // to that list during the loop do not affect the iteration.
                tempList.addAll(section.attemptedList)
                tempList.forEach { qId ->
                    testAttemptViewModel.onResponseMarked(
                        "",
                        qId,
                        section.sectionNumber,
                        NetworkUtils.isNetworkAvailable(context),
                        true
                    )
                    testAttemptViewModel.resetQuestionId.value = qId
                }
            }
        }
    }

    private fun restoreTabSelection() {
        // The first value of the pair is used as the tab index and, together with the second,
        // gives the pager position to return to.
        val questionPosition = testAttemptViewModel.getCurrentQuestionPosition().first
        val currentSectionIndex = testAttemptViewModel.getCurrentQuestionPosition().second
        val questionIndex = testAttemptViewModel.getQuestionIndex(
            questionPosition,
            currentSectionIndex
        )
        if (binding.tabLayout != null) {
            binding.tabLayout.getTabAt(questionPosition)?.select()
            if (context != null) {
                // Without a context the theme attribute cannot be read, so a fixed colour is used
                // instead.
                val textColorSelected = ThemeUtils.getColorFromAttr(
                    requireContext(),
                    com.dornerio.tbapp.resource_module.R.attr.color_textTabSelected
                )
                binding.tabLayout.getTabAt(questionPosition)?.customView?.let {
                    val tabText = it.findViewById<TextView>(R.id.section_title_tv)
                    tabText?.setTextColor(textColorSelected)
                }
            } else {
                binding.tabLayout.getTabAt(questionPosition)?.customView?.let {
                    val tabText = it.findViewById<TextView>(R.id.section_title_tv)
                    tabText?.setTextColor(Color.parseColor("#1E2022"))
                }
            }
        }

        // The page is set directly and then again through navigateToQuestion, which also selects
        // the section's tab and records the position as last visited.
        binding.testVp.setCurrentItem(questionIndex)
        if (sectionQuestionIds.size > binding.testVp.currentItem) {
            testAttemptViewModel.setQuestionLang(sectionQuestionIds[binding.testVp.currentItem])
        }
        navigateToQuestion(questionIndex)
    }

    private fun setupTabs() {
        // With fewer than two sections the tab row is hidden, but the saved position is still
        // restored.
        if (testAttemptViewModel.sectionDetailsMap.size < 2) {
            binding.tabLayout.visibility = View.GONE
            restoreTabSelection()
        } else {
            // Sections are numbered from 1, and each section that has details adds one tab in
            // order, so section n normally sits at tab n − 1.
            for (sectionId in 1..testAttemptViewModel.sectionDetailsMap.size) {
                testAttemptViewModel.getSectionDetails(sectionId)?.run {
                    val tabBinding: TabItemBinding = DataBindingUtil.inflate(
                        LayoutInflater.from(context),
                        R.layout.item_tab_with_taq,
                        null,
                        false
                    )
                    val tab = tabBinding.root
                    val color = ThemeUtils.getColorFromAttr(
                        requireContext(),
                        com.dornerio.tbapp.resource_module.R.attr.color_textTabUnselected
                    )
                    val sectionNameTextView = tabBinding.sectionTitleTv
                    sectionNameTextView.text = this.name
                    sectionNameTextView.setTextColor(color)
                    // The attempted-count chip appears only for sections with optional questions;
                    // the checkbox only for optional sections when the test lets sections be
                    // chosen during the attempt.
                    if (this.hasOptionalQuestions) {
                        this@TestAttemptFragment.bindTaqCount(tabBinding, this)
                    } else {
                        tabBinding.taqCountCv.visibility = View.GONE
                    }
                    if (testAttemptViewModel.testAttemptDetails.chooseOptionalSecInTest) {
                        if (this.isOptionalSection) {
                            this@TestAttemptFragment.bindOptionalTab(tabBinding, this)
                        }
                    }
                    binding.tabLayout.addTab(binding.tabLayout.newTab().setCustomView(tab))
                }
            }
            binding.tabLayout.visibility = View.VISIBLE
            restoreTabSelection()
        }
    }

    private fun updateTaqCountToolbar(qid: String) {
        // Mirrors the rule in updateToolbar: with a single section that has optional questions the
        // toolbar chip is updated and the tabs are skipped.
        val showToolbarTaq = if (!testAttemptViewModel.testAttemptDetails.hasSectionWithOptionalQuestions) {
            false
        } else testAttemptViewModel.testAttemptDetails.sectionDetailsHashMap.size == 1
        if (showToolbarTaq) {
            val taqCard = binding.toolbar.taqCountCvToolbar
            val currentSection = testAttemptViewModel.getSectionDetails(1)
            if (currentSection != null) {
                val attemptedQuestionCount = currentSection.attemptedList.size
                taqCard.findViewById<TextView>(R.id.taq_count_tv_toolbar)?.text =
                    "$attemptedQuestionCount/${currentSection.maxAttemptableCount}"
            }
            return
        }

        val sectionNumber = testAttemptViewModel.getQuestionDetails(qid)?.sectionNumber
        if (sectionNumber != null) {
            // A question of section 3 updates the chip on tab index 2; a missing tab or section
            // leaves the text unchanged.
            val taqCardView = binding.tabLayout.getTabAt(sectionNumber - 1)?.customView
            if (taqCardView != null) {
                val currentSection = testAttemptViewModel.getSectionDetails(sectionNumber)
                if (currentSection != null) {
                    val attemptedQuestionCount = currentSection.attemptedList.size
                    taqCardView.findViewById<TextView>(R.id.taq_count_tv)?.text =
                        "$attemptedQuestionCount/${currentSection.maxAttemptableCount}"
                }
            }
        }
    }

    private fun bindOptionalTab(tabBinding: TabItemBinding, sectionDetails: GenericSectionDetails) {
        tabBinding.optionalSectionCheckBox.visibility = View.VISIBLE
        updateCheckboxIcon(tabBinding.optionalSectionCheckBox, sectionDetails)
        // An optional section that is already chosen opens the reset prompt on tap; one that is
        // not chosen opens the choose confirm panel.
        tabBinding.optionalSectionCheckBox.setThrottledClickListener {
            if (sectionDetails.isChosen) {
                showResetConfirmation(sectionDetails)
            } else {
                showOptionalSectionConfirm(sectionDetails)
            }
        }
    }

    private fun bindTaqCount(tabBinding: TabItemBinding, sectionDetails: GenericSectionDetails) {
        tabBinding.taqCountTv.text =
            "${sectionDetails.attemptedList.size}/${sectionDetails.maxAttemptableCount}"
        val taqCard = tabBinding.taqCountCv
        // The count is read when the chip is tapped, so the tooltip reflects answers given since
        // the tab was built.
        taqCard.setOnTouchListener { v, event ->
            if (event.action == MotionEvent.ACTION_UP) {
                v.performClick()
                binding.languageInfoTv.text =
                    "${sectionDetails.attemptedList.size}/${sectionDetails.maxAttemptableCount}"
                toggleTooltip(binding.languageInfoTooltipLl)
            }
            true
        }
        taqCard.visibility = View.VISIBLE
    }

    private fun handleOptionalSectionChosen(chosenSection: GenericSectionDetails) {
        // The tab checkbox of the chosen section is redrawn from its isChosen flag.
        binding.tabLayout.getTabAt(chosenSection.sectionNumber - 1)?.customView?.let {
            val optionalCheckBox = it.findViewById<ImageView>(R.id.optionalSection_checkBox)
            optionalCheckBox?.let { ocb ->
                updateCheckboxIcon(ocb, chosenSection)
            }
        }
        // Every sibling of the chosen section is marked not chosen and its checkbox redrawn; for
        // example, choosing A with sibling B unticks B, and B's attempted answers are then reset
        // below.
        val listToSave = testAttemptViewModel.getSiblingSections(chosenSection)
        listToSave?.forEach {
            it.isChosen = false
            binding.tabLayout.getTabAt(it.sectionNumber - 1)?.customView?.let { siblingSection ->
                val optionalCheckBoxSibling = siblingSection.findViewById<ImageView>(R.id.optionalSection_checkBox)
                optionalCheckBoxSibling?.let { ocbs ->
                    updateCheckboxIcon(ocbs, it)
                }
            }
        }
        // When the chosen section itself ended up not chosen, its answers are reset along with the
        // siblings; when the view model returned no sibling list, nothing is reset.
        if (!chosenSection.isChosen) {
            listToSave?.add(chosenSection)
        }

        saveOptionalSections(listToSave)
        hideResetLayout()
        showQuestionLayout()
    }

    private fun showMaxAttemptDialog() {
        QuestionLimitDialogFragment
            .newInstance(testAttemptViewModel.questionLang)
            .show(childFragmentManager, "MaxAttemptableQuestionsExceededDialog")
    }

    private fun updateCheckboxIcon(
        checkBox: ImageView,
        sectionDetails: GenericSectionDetails
    ) {
        // The checkbox icon always follows isChosen, so callers only need to update the flag and
        // call this again.
        if (sectionDetails.isChosen) {
            checkBox.setImageResource(R.drawable.ic_checkbox_selected)
        } else {
            checkBox.setImageResource(R.drawable.ic_checkbox_unselected)
        }
    }

    private fun setupTabListener() {
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // A tab selected during a drawer jump is skipped here, because navigateToQuestion
                // calls switchSection itself once the jump is done.
                if (!pendingSectionSwitch) {
                    var color = Color.parseColor("#1E2022")
                    tab.customView?.let {
                        if (context != null) {
                            color = ThemeUtils.getColorFromAttr(
                                requireContext(),
                                com.dornerio.tbapp.resource_module.R.attr.color_textTabSelected
                            )
                        }
                        val tabText = it.findViewById<TextView>(R.id.section_title_tv)
                        tabText?.setTextColor(color)
                    }
                    // tab.position is the 0-based tab index that switchSection compares with the
                    // current section.
                    switchSection(tab.position)
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                // Only the title colour of the left tab is reset here.
                testAttemptViewModel.getLastVisitedQuestionIndex(tab.position + 1)
                var color = Color.parseColor("#1E2022")
                tab.customView?.let {
                    if (context != null) {
                        color = ThemeUtils.getColorFromAttr(
                            requireContext(),
                            com.dornerio.tbapp.resource_module.R.attr.color_textTabUnselected
                        )
                    }
                    val tabText = it.findViewById<TextView>(R.id.section_title_tv)
                    tabText?.setTextColor(color)
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab) {
            }
        })
    }

    private fun setupPagerCallbacks() {
        binding.testVp.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // Positions beyond the current slice, which can occur right after a smaller slice
                // is swapped in, are ignored.
                if (position >= sectionQuestionIds.size) {
                    return
                }
                val isSectionalSubmit = testAttemptViewModel.isSectionalSubmit
                val isTimeShared = testAttemptViewModel.isTimeShared
                // isLastSection is true when the question's section number equals the section
                // count, e.g. section 3 of 3.
                val isLastSection = if (position < sectionQuestionIds.size) {
                    val questionDetails =
                        testAttemptViewModel.getQuestionDetails(sectionQuestionIds[position])
                    questionDetails != null &&
                        questionDetails.sectionNumber ==
                        testAttemptViewModel.testAttemptDetails.sectionDetailsHashMap.size
                } else {
                    true
                }
                // When the previous callback left the flag false and the pager is still on the
                // last page of a non-time-shared slice outside the last section, the next scroll
                // callback fires Save & Next, which moves on to the next section.
                if (!isScrollingForward) {
                    val adapter = binding.testVp.adapter
                    if (adapter != null && adapter.itemCount == position + 1 &&
                        (isSectionalSubmit && !isTimeShared || !isSectionalSubmit && !isTimeShared) &&
                        !isLastSection
                    ) {
                        binding.saveNextMb.performClick()
                    }
                }
                try {
                    val adapter = binding.testVp.adapter
                    // The middle term reduces to isTimeShared, so the flag is false only on the
                    // last page, in a test that is not time-shared, outside the last section.
                    // Example: a 10-page slice at position 9 of section 2 of 3 makes it false, and
                    // the following scroll callback at position 9 triggers the advance.
                    isScrollingForward = !(adapter != null && adapter.itemCount == position + 1) ||
                        (!isSectionalSubmit || isTimeShared) && (isSectionalSubmit || isTimeShared) ||
                        isLastSection
                } catch (e: Exception) {
                    Log.e("ScrollError", "Error: $e")
                }
            }

            override fun onPageSelected(position: Int) {
                // Positions outside the current slice are ignored.
                if (position !in 0 until sectionQuestionIds.size) {
                    return
                }
                var questionId = ""
                // This LiveData carries the page's marked-for-review flag, which the observer in
                // observeViewModel turns into the Mark & Next label.
                testAttemptViewModel.isFirstLoad.value =
                    testAttemptViewModel.getQuestionDetails(sectionQuestionIds[position])?.isMarkedForReview
                // A missing question or id falls back to an empty id, which the unattempted-list
                // check below skips.
                try {
                    questionId =
                        testAttemptViewModel.getQuestionDetails(sectionQuestionIds[position])?.questionId!!
                } catch (e: Exception) {
                    questionId = ""
                }
                val questionDetails = testAttemptViewModel.getQuestionDetails(sectionQuestionIds[position])
                if (questionDetails != null) {
                    val sectionNumber = questionDetails.sectionNumber
                    binding.tabLayout.getTabAt(sectionNumber - 1)?.select()
                    testAttemptViewModel.saveLastVisitedIndex(position, sectionQuestionIds[position])
                    val sectionDetails = testAttemptViewModel.getSectionDetails(sectionNumber)
                    // A visited question that is in neither list is added to unattemptedList, so
                    // only questions the user has reached are counted as unattempted.
                    if (questionId != "" && sectionDetails != null &&
                        !sectionDetails.unattemptedList.contains(questionId) &&
                        !sectionDetails.attemptedList.contains(questionId)
                    ) {
                        (sectionDetails.unattemptedList as MutableList<String>).add(questionId)
                    }
                    val isSectionalSubmit = testAttemptViewModel.isSectionalSubmit
                    val isTimeShared = testAttemptViewModel.isTimeShared
                    val currentDetails = testAttemptViewModel.getQuestionDetails(sectionQuestionIds[position])
                    val isLastSection = currentDetails != null &&
                        currentDetails.sectionNumber ==
                        testAttemptViewModel.testAttemptDetails.sectionDetailsHashMap.size
                    // On the last page of the last section the button becomes Save & Submit and
                    // opens the submit dialog instead of moving.
                    if (binding.testVp.adapter?.itemCount == position + 1 && isLastSection) {
                        binding.saveNextMb.text = "Save & Submit"
                        binding.saveNextMb.setThrottledClickListener {
                            TestSubmitDialogFragment.newInstance(Bundle())
                                .show(childFragmentManager, "TestAttemptDetailsConfirmationFragment")
                        }
                    } else if (binding.testVp.adapter?.itemCount == position + 1 &&
                        (isSectionalSubmit && !isTimeShared || !isSectionalSubmit && !isTimeShared)
                    ) {
                        binding.saveNextMb.text = "Save & Next"
                        binding.saveNextMb.setThrottledClickListener {
                            if (isSectionalSubmit) {
                                binding.tabLayout.getTabAt(binding.tabLayout.selectedTabPosition + 1)?.select()
                            } else {
                                binding.testVp.setCurrentItem(binding.testVp.currentItem + 1)
                            }
                        }
                    } else {
                        val itemCount = binding.testVp.adapter?.itemCount
                        // For any position the pager delivers, the item count is at least the
                        // position, so every other page gets a Save & Next that applies pending
                        // numerical text for this page's question before moving to position + 1.
                        if (itemCount!! >= position) {
                            binding.saveNextMb.text = "Save & Next"
                            binding.saveNextMb.setThrottledClickListener {
                                val details = testAttemptViewModel.getQuestionDetails(questionId)
                                if (details != null && details.isNumerical) {
                                    testAttemptViewModel.reapplyPendingText(
                                        questionId,
                                        NetworkUtils.isNetworkAvailable(context)
                                    )
                                    activity?.let { hideKeyboard(it) }
                                }
                                binding.testVp.setCurrentItem(position + 1)
                            }
                        }
                    }
                    // Marks the question as visited as soon as it is shown, whether or not it is
                    // answered.
                    testAttemptViewModel.getQuestionDetails(sectionQuestionIds[position])?.isAttempted = true
                    // isNavigatingNext suppresses this block once, after a section jump in
                    // switchSection.
                    if (!isNavigatingNext) {
                        testAttemptViewModel.getQuestionDetails(sectionQuestionIds[position])?.let { selectedDetails ->
                            binding.tabLayout.getTabAt(selectedDetails.sectionNumber - 1)?.select()
                            testAttemptViewModel.setQuestionLang(sectionQuestionIds[binding.testVp.currentItem])
                            // The page left is synced only when it differs from the new one and no
                            // auto-submit is pending.
                            if (!testAttemptViewModel.isAutoSubmitPending && currentQuestionIndex != -1 &&
                                currentQuestionIndex < sectionQuestionIds.size && currentQuestionIndex != position
                            ) {
                                testAttemptViewModel.saveElapsedTime(sectionQuestionIds[currentQuestionIndex])
                                testAttemptViewModel.syncQuestion(sectionQuestionIds[currentQuestionIndex])
                            }
                            currentQuestionIndex = position
                            // Tells a navigateToQuestion call that follows straight after that
                            // this page change is already synced.
                            shouldSaveSection = false
                            testAttemptViewModel.saveLastVisitedIndex(
                                binding.testVp.currentItem,
                                sectionQuestionIds[position]
                            )
                        }
                    } else {
                        isNavigatingNext = false
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
    }

    /**
     * selectedSection is a 0-based tab index. Any open reset or choose panel is closed first by
     * pressing its own back or no button, so its state is cleared before the section changes.
     */
    private fun switchSection(selectedSection: Int) {
        if (binding.resetPromptLayout.visibility == View.VISIBLE) binding.backMb.performClick()
        if (binding.resetConfirmLayout.visibility == View.VISIBLE) binding.backMb.performClick()
        if (binding.confirmLayout.visibility == View.VISIBLE) binding.noMb.performClick()
        // Both sectional-submit modes allow only moving forward, and only through the submit
        // prompt; the current tab is then selected again.
        if (testAttemptViewModel.isSectionalSubmit && testAttemptViewModel.isTimeShared) {
            if (skipSectionSwitch) {
                skipSectionSwitch = false
            } else {
                // Here the current section is 0-based, with 1 used when the current question has
                // no details; on section 2 (index 1), tapping tab 2 asks for the sectional submit,
                // tapping tab 0 shows the cannot-go-back toast.
                val currentSection = testAttemptViewModel.getQuestionDetails(
                    sectionQuestionIds[binding.testVp.currentItem]
                )?.sectionNumber?.minus(1) ?: 1
                if (selectedSection > currentSection) {
                    showSectionalSubmitConfirm()
                } else if (selectedSection != currentSection) {
                    ToastUtils.showToast(
                        requireContext(),
                        getString(R.string.cannot_switch_to_previous_section)
                    )
                }
                binding.tabLayout.getTabAt(currentSection)?.select()
            }
        } else if (testAttemptViewModel.isSectionalSubmit && !testAttemptViewModel.isTimeShared) {
            if (skipSectionSwitch) {
                skipSectionSwitch = false
            } else {
                val currentSection =
                    if (binding.testVp.currentItem < sectionQuestionIds.size) {
                        testAttemptViewModel.getQuestionDetails(
                            sectionQuestionIds[binding.testVp.currentItem]
                        )?.sectionNumber?.minus(1) ?: 1
                    } else {
                        1
                    }
                if (selectedSection > currentSection) {
                    showSectionalSubmitConfirm()
                } else if (selectedSection != currentSection) {
                    ToastUtils.showToast(
                        requireContext(),
                        getString(R.string.cannot_switch_to_previous_section)
                    )
                }
                binding.tabLayout.getTabAt(currentSection)?.select()
            }
        } else if (!testAttemptViewModel.isSectionalSubmit) {
            if (testAttemptViewModel.isTimeShared) {
                // Time-shared tests without sectional submit jump to the last visited question of
                // the picked section (1-based number, hence + 1); during a drawer jump the page
                // has already been moved.
                testAttemptViewModel.getLastVisitedQuestionIndex(selectedSection + 1)?.toInt()?.let {
                    if (!pendingSectionSwitch) {
                        navigateToQuestion(it)
                    }
                    isNavigatingNext = true
                    testAttemptViewModel.getQuestionDetails(sectionQuestionIds[binding.testVp.currentItem])?.isAttempted =
                        true
                    testAttemptViewModel.getQuestionDetails(
                        sectionQuestionIds[binding.testVp.currentItem]
                    )?.sectionNumber?.let { currentSection ->
                        binding.tabLayout.getTabAt(currentSection - 1)?.select()
                        testAttemptViewModel.setQuestionLang(sectionQuestionIds[binding.testVp.currentItem])
                        // After a drawer jump the question left is synced here, because the page
                        // callback skips that step while isNavigatingNext is set.
                        if (currentQuestionIndex != -1 && pendingSectionSwitch) {
                            testAttemptViewModel.saveElapsedTime(sectionQuestionIds[currentQuestionIndex])
                            testAttemptViewModel.syncQuestion(sectionQuestionIds[currentQuestionIndex])
                        }
                        currentQuestionIndex = binding.testVp.currentItem
                        testAttemptViewModel.saveLastVisitedIndex(
                            binding.testVp.currentItem,
                            sectionQuestionIds[binding.testVp.currentItem]
                        )
                    }
                }
            } else {
                // When sections are neither shared in time nor submitted one at a time, the tab is
                // snapped back to the current question's section, and a toast tells the user when
                // a different tab was picked.
                if (binding.testVp.currentItem < sectionQuestionIds.size) {
                    testAttemptViewModel.getQuestionDetails(
                        sectionQuestionIds[binding.testVp.currentItem]
                    )?.sectionNumber?.let { bindingCurrentSection ->
                        binding.tabLayout.getTabAt(bindingCurrentSection - 1)?.select()
                    }
                }
                if (binding.tabLayout.selectedTabPosition != selectedSection) {
                    ToastUtils.showToast(
                        requireContext(),
                        getString(com.dornerio.tbapp.resource_module.R.string.test_you_cannot_switch_seections)
                    )
                }
            }
        }
        // Every branch ends with the drawer closed, since the drawer's section list can also call
        // this.
        binding.drawerLayout.closeDrawer(Gravity.END)
    }

    private fun handleSectionalSubmit(type: String) {
        // Only the "sectionalSubmit" type acts; skipSectionSwitch stops the tab selection caused
        // by the rebuild from prompting again.
        if (type == "sectionalSubmit") {
            if (testAttemptViewModel.isTimeShared && testAttemptViewModel.isSectionalSubmit) {
                skipSectionSwitch = true
                setupQuestionPager(true)
            } else if (testAttemptViewModel.isSectionalSubmit && !testAttemptViewModel.isTimeShared) {
                skipSectionSwitch = true
                // When sections are timed separately, the next section's full duration restarts
                // the timer, e.g. 900 seconds gives startTimer(900, 900).
                val sectionDetails = testAttemptViewModel.getSectionDetails(
                    binding.tabLayout.selectedTabPosition + 2
                )
                sectionDetails?.let {
                    val duration = it.duration
                    countDownViewModel.cancelTimer()
                    remainingSeconds = duration.toLong()
                    countDownViewModel.startTimer(
                        remainingSeconds,
                        remainingSeconds,
                        TimeUnit.SECONDS
                    )
                }
                setupQuestionPager(true)
            } else if (!testAttemptViewModel.isSectionalSubmit && !testAttemptViewModel.isTimeShared) {
                skipSectionSwitch = true
                val sectionDetails = testAttemptViewModel.getSectionDetails(
                    binding.tabLayout.selectedTabPosition + 2
                )
                sectionDetails?.let {
                    val duration = it.duration
                    countDownViewModel.cancelTimer()
                    remainingSeconds = duration.toLong()
                    countDownViewModel.startTimer(
                        remainingSeconds,
                        remainingSeconds,
                        TimeUnit.SECONDS
                    )
                }
                setupQuestionPager(true)
            }
        }
    }

    /**
     * Shows the pager and question buttons again after the choose confirm panel; unlike
     * hideResetLayout, it leaves isResetPending and the reset panels as they are.
     */
    private fun showQuestionLayout() {
        binding.confirmLayout.visibility = View.GONE
        binding.testVp.visibility = View.VISIBLE
        binding.yesMb.visibility = View.GONE
        binding.noMb.visibility = View.GONE
        binding.resetMb.visibility = View.GONE
        binding.backMb.visibility = View.GONE
        binding.markNextMb.visibility = View.VISIBLE
        binding.clear.visibility = View.VISIBLE
        binding.saveNextMb.visibility = View.VISIBLE
    }

    private fun hideResetLayout() {
        // Clearing the flag makes the next reset tap start the two-step prompt again.
        isResetPending = false
        binding.resetPromptLayout.visibility = View.GONE
        binding.resetConfirmLayout.visibility = View.GONE
        binding.testVp.visibility = View.VISIBLE
        binding.backMb.visibility = View.GONE
        binding.resetMb.visibility = View.GONE
        binding.yesMb.visibility = View.GONE
        binding.noMb.visibility = View.GONE
        binding.markNextMb.visibility = View.VISIBLE
        binding.clear.visibility = View.VISIBLE
        binding.saveNextMb.visibility = View.VISIBLE
    }

    private fun showNoInternetDialog(normal: Boolean, fromTimeout: Boolean = false) {
        // normal and fromTimeout are handed to the dialog as they are; the timer-finished path is
        // the caller that passes fromTimeout as true.
        NoInternetDialogFragment
            .newInstance(testAttemptViewModel.testAttemptDetails.testId, fromTimeout, normal)
            .show(childFragmentManager, "NoInternetAvailableDialogFragment")
    }

    private fun submitTest() {
        // The attempt is on its last section when there are no tabs or the selected tab is the
        // last one; for example, with 3 sections and tab 1 selected, 2 ≠ 3, so it is not the last.
        val lastSection = binding.tabLayout.tabCount == 0 ||
            binding.tabLayout.selectedTabPosition + 1 ==
                testAttemptViewModel.testAttemptDetails.sectionDetailsHashMap.size
        // Time-shared modes always send "submit"; the other modes send "sectionalSubmit" until the
        // last section. The submission animation is shown only for time-shared tests without
        // sectional submit.
        if (testAttemptViewModel.isSectionalSubmit && testAttemptViewModel.isTimeShared) {
            testAttemptViewModel.submitQuestionResponse(
                testAttemptViewModel.questionLang,
                "submit",
                false
            )
        } else if (testAttemptViewModel.isSectionalSubmit && !testAttemptViewModel.isTimeShared) {
            testAttemptViewModel.submitQuestionResponse(
                testAttemptViewModel.questionLang,
                if (lastSection) "submit" else "sectionalSubmit",
                false
            )
        } else if (!testAttemptViewModel.isSectionalSubmit && testAttemptViewModel.isTimeShared) {
            testAttemptViewModel.submitQuestionResponse(
                testAttemptViewModel.questionLang,
                "submit",
                false
            )
            TestSubmissionAnimationDialog
                .create()
                .show(childFragmentManager, "TestSubmissionAnimationDialogFragment")
        } else if (!testAttemptViewModel.isSectionalSubmit && !testAttemptViewModel.isTimeShared) {
            testAttemptViewModel.submitQuestionResponse(
                testAttemptViewModel.questionLang,
                if (lastSection) "submit" else "sectionalSubmit",
                false
            )
        }
    }

    private fun showOptionalSectionPrompt(item: GenericSectionDetails) {
        // The section's answers are reset before the hint is shown.
        saveOptionalSections(mutableListOf(item))
        showOptionalTooltip(item)
    }

    private fun showOptionalTooltip(item: GenericSectionDetails) {
        try {
            val location = IntArray(2)
            var tabView = binding.tabLayout.getTabAt(item.sectionNumber - 1)?.customView
            tabView?.getLocationOnScreen(location)
            binding.languageInfoTv.text = getString(R.string.click_checkboc_optional_section)
            // The hint is placed at the tab's screen position and pulled left when it would cross
            // the right edge; for example, screen 1080, tab x 900 and text width 300 give 1200 >
            // 1080, so x becomes 780.
            val screenWidth = activity?.windowManager?.defaultDisplay?.width
            if (screenWidth != null) {
                // Setting it INVISIBLE first makes the toggle below always show it and schedule
                // the hide; any exception from the layout lookups is swallowed and no hint is
                // shown.
                binding.languageInfoTooltipLl.visibility = View.INVISIBLE
                if (location[0].toFloat() + binding.languageInfoTv.width > screenWidth) {
                    binding.languageInfoTooltipLl.x =
                        (screenWidth - binding.languageInfoTv.width).toFloat()
                } else binding.languageInfoTooltipLl.x = location[0].toFloat()
            }
            binding.languageInfoTooltipLl.y = location[1].toFloat()
            toggleTooltip(binding.languageInfoTooltipLl, false)
        } catch (e: Exception) {
        }
    }

    fun toggleTooltip(selectMessageView: View, forceShow: Boolean = false) {
        // A visible tooltip is hidden by the toggle and its timed hide cancelled, unless forceShow
        // asks for it to be shown again.
        if (selectMessageView.visibility == View.VISIBLE && !forceShow) {
            selectMessageView.visibility = View.INVISIBLE
            tooltipJob?.cancel()
        } else {
            selectMessageView.visibility = View.VISIBLE
            // Hides the tooltip again after a short while
            tooltipJob = lifecycleScope.launch {
                delay(3000L)
                selectMessageView.visibility = View.INVISIBLE
            }
        }
    }

    private fun showSectionalSubmitConfirm() {
        val bundle = Bundle()
        bundle.putBoolean("sectional_submit", true)
        // The dialog gets the 1-based number of the selected section, e.g. tab 0 sends 1.
        bundle.putInt(
            "current_section_number",
            binding.tabLayout.selectedTabPosition +
                1
        )
        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            val instance = TestSubmitDialogFragment.newInstance(bundle)
            instance.show(childFragmentManager, "TestAttemptDetailsConfirmationFragment")
        } else {
            showNoInternetDialog(true)
        }
    }

    private fun showResetConfirmation(resetSection: GenericSectionDetails) {
        // The message names the sibling section that is currently chosen, or none when there is no
        // chosen sibling.
        binding.resetMessageTv.text =
            "Upon resetting, all the responses provided by you to all the questions in this section will be DELETED.\nAre you sure, do you want to proceed further and reset " +
                (testAttemptViewModel.getChosenSibling(resetSection)?.name ?: "") +
                " section ?"

        // The section is stored for the back and reset buttons, which read it through
        // getSectionToReset.
        sectionToReset = resetSection
        isResetPending = true

        binding.resetPromptLayout.visibility = View.VISIBLE
        binding.resetConfirmLayout.visibility = View.GONE
        binding.confirmLayout.visibility = View.GONE
        binding.testVp.visibility = View.INVISIBLE
        binding.backMb.visibility = View.VISIBLE
        binding.resetMb.visibility = View.VISIBLE
        binding.markNextMb.visibility = View.GONE
        binding.clear.visibility = View.GONE
        binding.yesMb.visibility = View.GONE
        binding.noMb.visibility = View.GONE
        binding.saveNextMb.visibility = View.GONE
        // The sibling summary arrives later through optionalSummary and is drawn by
        // bindOptionalSummary under the prompt.
        testAttemptViewModel.loadSiblingOptionalSummary(resetSection)
    }

    private fun bindOptionalSummary(summary: TestOptionalSectionSummaryData) {
        // The list and adapter are created on the first summary only; later summaries just replace
        // the list.
        if (::summaryAdapter.isInitialized.not()) {
            linearLayoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
            summaryAdapter = SummaryDataAdapter(testAttemptViewModel, countDownViewModel)
            binding.summaryRv.run {
                layoutManager = linearLayoutManager
                adapter = summaryAdapter
            }
        }
        summaryAdapter.submitList(summary.list)
    }

    private fun showOptionalSectionConfirm(optionalSection: GenericSectionDetails) {
        binding.confirmLayout.visibility = View.VISIBLE
        binding.resetPromptLayout.visibility = View.GONE
        binding.resetConfirmLayout.visibility = View.GONE
        binding.testVp.visibility = View.INVISIBLE
        binding.yesMb.visibility = View.VISIBLE
        binding.noMb.visibility = View.VISIBLE
        binding.markNextMb.visibility = View.GONE
        binding.clear.visibility = View.GONE
        binding.saveNextMb.visibility = View.GONE
        binding.resetMb.visibility = View.GONE
        binding.backMb.visibility = View.GONE
        // The yes and no listeners are set again on each call, so yes always posts the section
        // passed most recently.
        binding.yesMb.setThrottledClickListener {
            testAttemptViewModel.postOptionalSection(optionalSection, true)
        }
        binding.noMb.setThrottledClickListener {
            showQuestionLayout()
        }
    }

    private fun openAnalysisOrPromotion() {
        // Live tests hand a promotion bundle, with the end time and scholarship info, to
        // TestModule; other tests open the analysis screen. Both paths close this activity.
        if (testAttemptViewModel.isLiveTest) {
            val date = DateUtils.toDate(testAttemptViewModel.endTime)
            val promotionBundle = TestPromotionBundle(
                testAttemptViewModel.testAttemptDetails.testId,
                -1,
                false,
                date,
                "TEST",
                "",
                testAttemptViewModel.testName,
                true,
                testAttemptViewModel.scholarshipInfo.first,
                testAttemptViewModel.scholarshipInfo.second,
                false,
                testAttemptViewModel.isLiveTest
            )
            TestModule.sendTestChannelData(Pair(requireContext(), promotionBundle))
            activity?.finish()
        } else {
            TestAnalysis2Activity.start(
                requireContext(),
                testAttemptViewModel.testAttemptDetails.testId,
                testAttemptViewModel.testAttemptDetails.courseId
            )
            activity?.finish()
        }
    }

    private fun navigateToQuestion(
        position: Int
    ) {
        // Positions past the current slice, e.g. a drawer index from another section in a sliced
        // mode, are ignored.
        if (sectionQuestionIds.size <= position) {
            return
        }

        var currentSection = 0
        val subjectName = testAttemptViewModel.getQuestionDetails(sectionQuestionIds[position])
        if (subjectName != null) {
            currentSection = subjectName.sectionNumber
            binding.tabLayout.getTabAt(currentSection - 1)?.select()
            testAttemptViewModel.setQuestionLang(sectionQuestionIds[binding.testVp.currentItem])
        }
        // Moves without animation, so the page change lands in one step.
        binding.testVp.setCurrentItem(position, false)
        // The question left is synced unless an auto-submit is pending, nothing was entered yet,
        // or onPageSelected has just synced it and cleared shouldSaveSection.
        if (!testAttemptViewModel.isAutoSubmitPending && currentQuestionIndex != -1 &&
            shouldSaveSection && (sectionQuestionIds.size > currentQuestionIndex)
        ) {
            testAttemptViewModel.saveElapsedTime(sectionQuestionIds[currentQuestionIndex])
            testAttemptViewModel.syncQuestion(sectionQuestionIds[currentQuestionIndex])
        }
        shouldSaveSection = true
        currentQuestionIndex = position
        testAttemptViewModel.saveLastVisitedIndex(
            binding.testVp.currentItem,
            sectionQuestionIds[position]
        )
        // After a drawer jump the section of the new question is applied through switchSection,
        // using its 0-based index.
        if (pendingSectionSwitch) {
            switchSection(currentSection - 1)
            pendingSectionSwitch = false
        }
    }

    fun getSectionToReset(): GenericSectionDetails? = sectionToReset

    fun hideKeyboard(activity: FragmentActivity) {
        // The focused view is taken from this fragment's activity, while the input method service
        // comes from the activity passed in.
        val currentFocus = this.activity?.currentFocus
        if (currentFocus != null) {
            val inputMethodManager =
                activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            inputMethodManager.hideSoftInputFromWindow(
                currentFocus.windowToken,
                InputMethodManager.HIDE_NOT_ALWAYS
            )
        }
    }

    private fun logScreenOpen() {
        // The start is reported to the view model before the screen view is logged.
        testAttemptViewModel.onTestStarted(context)
        Analytics.logScreenView(ScreenViewEvent("", "TestInterface", false), context)
        if (testAttemptViewModel.testAttemptDetails.isFromPremiumCourse) trackSelectCourse()
    }

    private fun trackSelectCourse() {
        // The setting value joins the entity label, course id, "test", demo or notdemo, and test
        // id with "~".
        val courseCategory = if (testAttemptViewModel.testAttemptDetails.isDemo) "demo" else "notdemo"
        val setting = Setting().apply {
            key = "SelectCourseEntity"
            value =
                "SELECT_COURSE_ENTITY~${testAttemptViewModel.testAttemptDetails.courseId}~test~$courseCategory~${testAttemptViewModel.testAttemptDetails.testId}"
        }
        Analytics.logEvent(SelectCourseEntityEvent(setting), context)
    }

    /**
     * A callable for choosing an optional section: a section that is not chosen and has a chosen
     * sibling asks for confirmation first, one with no chosen sibling is posted at once with
     * false, and a chosen one opens the reset prompt.
     */
    class SelectSectionAction(private val details: GenericSectionDetails, private val fragment: TestAttemptFragment) : () -> Unit {
        override fun invoke() {
            if (!details.isChosen) {
                if (fragment.testAttemptSharedViewModel.hasChosenSibling(details)) {
                    fragment.showOptionalSectionConfirm(details)
                } else {
                    fragment.testAttemptSharedViewModel.postOptionalSection(details, false)
                }
            } else {
                fragment.showResetConfirmation(details)
            }
        }
    }

    /**
     * A callable for the final submit: pending numerical text for the current question is applied
     * and the keyboard closed, then, when online, the submit dialog opens with submit_test for the
     * question at the pager position in questionIds.
     */
    class NumericalSubmitAction(private val fragment: TestAttemptFragment) : () -> Unit {
        override fun invoke() {
            // Reapply the pending state before proceeding
            if (fragment.testAttemptSharedViewModel.getQuestionDetails(fragment.testAttemptSharedViewModel.questionLang)?.isNumerical == true) {
                fragment.testAttemptSharedViewModel.reapplyPendingText(fragment.testAttemptSharedViewModel.questionLang, NetworkUtils.isNetworkAvailable(fragment.context))
                // hiding keyboard

                fragment.activity?.let {
                    fragment.hideKeyboard(it)
                }
            }
            // Proceed with showing the submission prompt
            if (NetworkUtils.isNetworkAvailable(fragment.requireContext())) {
                val questionDetails = fragment.testAttemptSharedViewModel.getQuestionDetails(fragment.questionIds[fragment.binding.viewPager.currentItem])
                if (questionDetails != null) {
                    questionDetails.sectionNumber
                    var bundle = Bundle()
                    bundle.putBoolean("submit_test", true)
                    TestSubmitDialogFragment.FACTORY.newInstance(bundle).show(fragment.childFragmentManager, "TestAttemptDetailsConfirmationFragment")
                }
            } else {
                // Offline, the no-internet dialog is shown in its non-normal form.
                fragment.showNoInternetDialog(false)
            }
        }
    }

    /**
     * Shows one of two toasts: the please-wait-or-submit text when switching is blocked, the
     * cannot-switch text otherwise.
     */
    class SwitchBlockedToast(private val blocked: Boolean, private val fragment: TestAttemptFragment) : () -> Unit {
        override fun invoke() {
            if (blocked) ToastUtils.showToast(fragment.requireContext(), fragment.getString(com.dornerio.tbapp.test.R.string.please_wait_or_submit_section))
            if (!blocked) ToastUtils.showToast(fragment.requireContext(), fragment.getString(com.dornerio.tbapp.resource_module.R.string.test_you_cannot_switch_seections))
        }
    }

    /**
     * A callable for Save & Next at a given position; the id is held in an ObjectRef, so the value
     * current at invoke time is used for the pending numerical text.
     */
    class SectionTabAdvance(private val fragment: TestAttemptFragment, private val index: Int, private val questionId: Ref.ObjectRef<String>) : () -> Unit {

        override fun invoke() {
            // Reapply the pending state before proceeding

            if (fragment.sectionQuestionIds.getOrNull(index)?.let { fragment.testAttemptSharedViewModel.getQuestionDetails(it) }?.isNumerical == true) {
                fragment.testAttemptSharedViewModel.reapplyPendingText(questionId.element, NetworkUtils.isNetworkAvailable(fragment.context))

                // hiding keyboard
                fragment.activity?.let {
                    fragment.hideKeyboard(it)
                }
            }

            // At the end of the slice, or when the next question belongs to another section, the
            // tab at index sectionNumber is selected, which is the next section's tab, e.g.
            // section 2 selects the third tab; otherwise the pager moves one page.
            if (index + 1 >= fragment.sectionQuestionIds.size ||
                fragment.sectionQuestionIds.getOrNull(index)?.let { fragment.testAttemptSharedViewModel.getQuestionDetails(it) }?.sectionNumber !=
                fragment.sectionQuestionIds.getOrNull(index + 1)?.let { fragment.testAttemptSharedViewModel.getQuestionDetails(it) }?.sectionNumber) {
                fragment.sectionQuestionIds.getOrNull(index)?.let { fragment.testAttemptSharedViewModel.getQuestionDetails(it) }?.sectionNumber?.let {
                    val tab = fragment.binding.tabLayout.getTabAt(it)
                    tab?.select()
                }
            } else {
                fragment.binding.viewPager.currentItem = fragment.binding.viewPager.currentItem + 1
            }
        }
    }

    class TooltipTouchListener(
        private val cardView: CardView,
        private val fragment: TestAttemptFragment,
        private val details: GenericSectionDetails
    ) : View.OnTouchListener {
        /**
         * Fills the tooltip on ACTION_DOWN with the counts, e.g. 4 answered and any 10 of 25,
         * places it at the card's screen position and toggles it; the touch is then passed to the
         * view's own handling, or taken as handled when there is no view.
         */
        override fun onTouch(view: View?, event: MotionEvent?): Boolean {
            if (event?.action == MotionEvent.ACTION_DOWN) {
                val location = IntArray(2)
                cardView.getLocationOnScreen(location)

                fragment.binding.languageInfoTooltipTv.text =
                    "• " + details.attemptedList.size + " Qs. Answered\n" +
                        "• You can attempt any \n" + details.maxAttemptableCount + " Qs. out of " + details.totalQuestions + " Qs.\n"
                fragment.binding.languageInfoTooltipLl.x = location[0].toFloat()
                fragment.binding.languageInfoTooltipLl.y = location[1].toFloat()
                fragment.toggleTooltip(fragment.binding.languageInfoTooltipLl)
            }
            return view?.onTouchEvent(event) ?: true
        }
    }

    class SectionTooltipTouchListener(
        private val cardView: CardView,
        private val details: GenericSectionDetails?,
        private val fragment: TestAttemptFragment
    ) : View.OnTouchListener {
        /**
         * Same as TooltipTouchListener, but with a nullable section: without details the tooltip
         * keeps its previous text and is still placed and toggled.
         */
        override fun onTouch(view: View?, event: MotionEvent?): Boolean {
            if (event?.action == MotionEvent.ACTION_DOWN) {
                val location = IntArray(2)
                cardView.getLocationOnScreen(location)
                details?.let {
                    fragment.binding.languageInfoTooltipTv.text =
                        "• " + it.attemptedList.size + " Qs. Answered\n" +
                            "• You can attempt any \n" + it.maxAttemptableCount + " Qs. out of " + it.totalQuestions + " Qs.\n"
                }

                fragment.binding.languageInfoTooltipLl.x = location[0].toFloat()
                fragment.binding.languageInfoTooltipLl.y = location[1].toFloat()

                // Toggle the tooltip visibility
                fragment.toggleTooltip(fragment.binding.languageInfoTooltipLl)
            }
            return view?.onTouchEvent(event) ?: true
        }
    }

    /**
     * Suspends for four seconds and then hides the view, so it must be called from a coroutine.
     */
    private suspend fun hideTooltipAfterDelay(view: View) {
        delay(4000L)
        view.visibility = View.INVISIBLE
    }
}
