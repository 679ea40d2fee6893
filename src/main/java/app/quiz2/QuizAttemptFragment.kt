/*
 * Runs one timed quiz attempt: it loads the question ids, shows one page per question in a
 * swipeable pager with numbered tabs, and drives a countdown, language switching, a calculator,
 * pause and submit dialogs, and the end-of-quiz routing. All state is shared through an
 * activity-scoped TestAttemptSharedViewModel and the countdown view model it hands out, and the
 * fragment reacts to their LiveData. The view model must be set up before the observers, and the
 * question list only arrives through the questionsResult observer, which is what calls setupViews.
 * Leaving the quiz always ends with promotion or lesson data sent through TestModule, followed by
 * finishing the host activity.
 */
package app.quiz2

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.Pair
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.util.component1
import androidx.core.util.component2
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.question.webview.NoInternetDialogFragment
import app.question.webview.QuestionLimitDialogFragment
import app.question.webview.TestAttemptSharedViewModel
import app.asmtest.CountDownViewModel
import app.asmtest.TestModule
import app.ui.binding.ItemCustomTabBinding
import app.ui.binding.FragmentTestTypeQuizViewPagerLayoutBinding
import events.SelectCourseEntityEvent
import extensions.resolveColor
import extensions.resolveDrawableRes
import app.ui.util.setThrottledClickListener
import extensions.visible
import app.ui.ext.toRefreshable
import pager.disableSensitivity
import app.prefs.AppPrefs
import app.ui.util.ToastUtils
import app.analytics.events.Setting
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base_question.CalculatorView
import com.dornerio.tbapp.libs.DateUtils
import com.dornerio.tbapp.libs.DateUtils3
import com.dornerio.tbapp.models.course.lesson.ModuleAlreadyAttemptedParams
import com.dornerio.tbapp.models.exam.examScreen.ClassToReload
import com.dornerio.tbapp.models.exam.examScreen.RefreshFragment
import com.dornerio.tbapp.models.tests.DailyQuizSolutionActivityParams
import com.dornerio.tbapp.models.tests.NextactivityStartParams
import com.dornerio.tbapp.models.tests.OpenSelmeViaDialogFragmentParams
import com.dornerio.tbapp.models.tests.TestPromotionBundle
import com.dornerio.tbapp.models.tests.TestPromotionBundleWithNextActivityLayout
import com.dornerio.tbapp.models.tests.asm.PostQuestionSyncResponse
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.resource_module.R as ResourceR
import com.dornerio.tbapp.test.R
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import de.greenrobot.event.EventBus
import pausetest.dialog.PauseTestDialog
import test.attempt.question.QuestionFragment
import preference.PreferredLangDialogFragment
import language.LanguageBottomSheet
import zoom.TestContentDialogs

/**
 * Holds no attempt state of its own apart from the loaded question ids and the pager adapter;
 * everything else is read from and written to the shared view models.
 */
class QuizAttemptFragment : BaseFragment() {
    /**
     * Assigned in onCreateView and used by every view method, so none of them may run before the
     * view has been created.
     */
    lateinit var binding: FragmentTestTypeQuizViewPagerLayoutBinding

    /**
     * Question ids in pager order. The adapter, the tab labels and the tab listeners all index
     * into this list by position, so it has to be replaced before setupViews builds the pager from
     * it.
     */
    private var questionIds: MutableList<String> = mutableListOf()
    private lateinit var testAttemptSharedViewModel: TestAttemptSharedViewModel

    private lateinit var countDownTimerViewModel: CountDownViewModel
    /**
     * Created again by every setupViews call; its item count reads questionIds live.
     */
    private lateinit var adapter: FragmentStateAdapter

    /**
     * Inflates the data-bound layout without attaching it to the container, so the fragment
     * manager can attach the returned root itself.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        //  inflate Layout using DataBinding
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_test_type_quiz_view_pager_layout,
            container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // init registers the observers before fetchTestData, so the Loading and Success results of
        // the fetch reach handleResult.
        init() // actual initialization

        fetchTestData()
    }

    override fun onResume() {
        super.onResume()

        // Restarts the countdown one second behind the stored elapsed time, using the total time
        // kept in the timer view model. For example, an elapsed time of 120 restarts the timer
        // from 119 seconds.
        val elapsedTime = countDownTimerViewModel.elapsedTime - 1L

        countDownTimerViewModel.start2(
            elapsedTime, countDownTimerViewModel.totalTime, TimeUnit.SECONDS
        )
    }

    override fun onStop() {
        super.onStop()

        // Saves the live remaining seconds together with the shared remaining time before the
        // timer is cancelled, so the next onResume can restart from them. If no tick has been
        // published yet, nothing is saved.
        countDownTimerViewModel.remainingSeconds.value?.let {
            countDownTimerViewModel.setTiming(
                it, testAttemptSharedViewModel.remTime.toLong(), TimeUnit.SECONDS
            )
        }
        countDownTimerViewModel.cancelTimer()

        // Tells the quizzes list, through EventBus, to reload every time this screen stops.
        EventBus.getDefault().post(RefreshFragment(ClassToReload.QUIZZES_FRAGMENT))
    }

    /**
     * The order matters: the view models are lateinit, and observeViewModels, initNetworkContainer
     * and trackLessonStart all read them, so initViewModel has to come first.
     */
    private fun init() {
        initViewModel() // initialize view model

        observeViewModels()
        initNetworkContainer() // initialize no internet and retry network container

        trackLessonStart()
    }


    // IMP!NOTE: Give same owner activity while referring the TestAttemptSharedViewModel
    private fun initViewModel() {
        // Scoped to the activity, so every question page that asks the same owner gets this
        // instance and shares the attempt state.
        testAttemptSharedViewModel =
            ViewModelProvider(requireActivity())[TestAttemptSharedViewModel::class.java]

        countDownTimerViewModel =
            testAttemptSharedViewModel.getCountDownTimerViewModel(requireActivity())
    }


    /**
     * Reports "started" only for lesson attempts. Lessons from a non-course entity send their own
     * parentType, while all other lessons send the fixed parent type "class". finishLesson mirrors
     * this with "complete".
     */
    private fun trackLessonStart() {
        if (testAttemptSharedViewModel.testAttemptDetails.isFromLesson) {
            if (testAttemptSharedViewModel.testAttemptDetails.isLessonFromNonCourseEntity) {
                testAttemptSharedViewModel.updateLessonStatus(
                    testAttemptSharedViewModel.testAttemptDetails.lessonId,
                    testAttemptSharedViewModel.testAttemptDetails.parentId,
                    "started",
                    testAttemptSharedViewModel.testAttemptDetails.testId,
                    testAttemptSharedViewModel.testAttemptDetails.parentType
                )
            } else {
                testAttemptSharedViewModel.updateLessonStatus(
                    testAttemptSharedViewModel.testAttemptDetails.lessonId,
                    testAttemptSharedViewModel.testAttemptDetails.parentId,
                    "started",
                    testAttemptSharedViewModel.testAttemptDetails.testId,
                    "class"
                )
            }
        }
    }

    /**
     * Both the no-internet and the server-error screens retry the same way, by fetching the
     * questions again.
     */
    private fun initNetworkContainer() {
        // Initialize actions for no internet container
        binding.noNetworkState.retry.setThrottledClickListener {
            retry()
        }

        // Initialize actions for retry network container
        binding.errorState.retry.setThrottledClickListener {
            retry()
        }
    }


    /**
     * Each LiveData is bound to a handler below. Several handlers ignore the value and only use
     * the emission as a trigger, so what each one does is set by the handler and not by the
     * source's name: for example, syncResponse finishes the activity and calculatorToggle syncs
     * the current answer.
     */
    private fun observeViewModels() {
        // Create observer function to observe viewmodel
        testAttemptSharedViewModel.questionsResult.observe(viewLifecycleOwner) { result ->
            handleRequestResult(result)
        }

        // Every emission of lastAnsweredQuestion, passed through toRefreshable, recolours the
        // current tab and refreshes the optional-question count where one is shown.
        testAttemptSharedViewModel.lastAnsweredQuestion.toRefreshable().observe(viewLifecycleOwner) { onQuestionsLoaded(it) }

        testAttemptSharedViewModel.optionalLimitReached.observe(viewLifecycleOwner) { onLoadingChanged(it) }

        countDownTimerViewModel.timerText.observe(viewLifecycleOwner) { updateTimerText(it) }

        countDownTimerViewModel.progress.observe(viewLifecycleOwner) { updateTimerProgress(it) }

        testAttemptSharedViewModel.selectedLangLiveData.toRefreshable()
            .observe(viewLifecycleOwner) { onLanguageChanged(it) }

        countDownTimerViewModel.finished.observe(viewLifecycleOwner) { handleSubmitResult(it) }

        testAttemptSharedViewModel.submitConfirmed.observe(viewLifecycleOwner) { onTimeUp(it) }

        testAttemptSharedViewModel.syncResponse.observe(viewLifecycleOwner) {
            onPostSyncResponse(it)
        }

        testAttemptSharedViewModel.submitResult.observe(viewLifecycleOwner) {
            onPreferredLanguageResult(it)
        }

        testAttemptSharedViewModel.isNavigating.observe(viewLifecycleOwner) {
            onQuizSubmittedEvent(it)
        }

        testAttemptSharedViewModel.imageZoom.observe(viewLifecycleOwner) {
            showZoomContent(it)
        }

        testAttemptSharedViewModel.calculatorToggle.observe(viewLifecycleOwner) {
            syncAnswers(it)
        }

        testAttemptSharedViewModel.normalCalculator.observe(viewLifecycleOwner) {
            onSubmitRequested(it)
        }
    }

    /**
     * Passes the fetch result on to handleResult. On Success this builds all the quiz views, so
     * any later Success rebuilds them.
     */
    private fun handleRequestResult(result: RequestResult<*>) {
        handleResult(result)
    }


    /**
     * Any sync response ends the attempt by finishing the host activity.
     */
    private fun onPostSyncResponse(postResponseEvent: PostQuestionSyncResponse) {
        activity?.finish()
    }

    /**
     * The value of the submitResult emission is not used; every emission triggers the
     * preferred-language check.
     */
    private fun onPreferredLanguageResult(requestResult: RequestResult<*>) {
        checkPreferredLanguage()
    }

    /**
     * Every isNavigating emission ends the quiz with quizAttempted false, which routes lessons to
     * their non-attempted branch.
     */
    private fun onQuizSubmittedEvent(event: Boolean) {
        finishQuiz(false)
    }

    /**
     * Shows the current question's questionValue in a zoom dialog, with an empty string when the
     * details are missing. The question is looked up by questionLang, which the tab listener sets
     * to the selected question id.
     */
    private fun showZoomContent(zoomContentEvent: Boolean) {
        val zoomUrl = testAttemptSharedViewModel.getQuestionDetails(testAttemptSharedViewModel.questionLang)?.questionValue ?: ""

        val testContentDialogs = TestContentDialogs.newInstance(zoomUrl, false)
        testContentDialogs.show(childFragmentManager, "ZoomTestContentDialogFragment")
    }

    /**
     * Sends the current question's response with the "sync" mode and the flag set to true.
     */
    private fun syncAnswers(syncEvent: Boolean) {
        testAttemptSharedViewModel.submitQuestionResponse(testAttemptSharedViewModel.questionLang, "sync", true)
    }

    /**
     * The Boolean received from normalCalculator is passed as the requestSubmitEvent argument of
     * the no-internet dialog.
     */
    private fun onSubmitRequested(requestSubmitEvent: Boolean) {
        showNoInternetDialog(requestSubmitEvent)
    }

    /**
     * Both branches recolour the current tab. Tests with optional sections also refresh the
     * "attempted/max" toolbar count first.
     */
    private fun onQuestionsLoaded(questionsLoadEvent: String) {
        if (testAttemptSharedViewModel.testAttemptDetails.hasSectionWithOptionalQuestions) {
            updateOptionalSectionCount()

            updateQuestionStatus()
        } else updateQuestionStatus()
    }

    /**
     * Shows the limit dialog once, then resets the flag to false so the same true value does not
     * open the dialog again. The reset itself emits false, which this branch ignores.
     */
    private fun onLoadingChanged(loadingEvent: Boolean) {
        if (loadingEvent) {
            showMaxAttemptableDialog()

            testAttemptSharedViewModel.optionalLimitReached.value = false
        }
    }

    private fun updateTimerText(timerText: String) {
        binding.toolbar.timerText.text = timerText
    }

    private fun updateTimerProgress(progressEvent: Int) {
        binding.toolbar.progressPb.progress = progressEvent
    }

    private fun onLanguageChanged(selectedLangUpdateEvent: String) {
        testAttemptSharedViewModel.fetchSelectedLangResponse()
    }

    /**
     * Runs when the countdown reports that it has finished. Online, it submits the current page's
     * question with the "submit" mode, but only if ids are loaded and the pager already has
     * children, because the lookup indexes questionIds by currentItem. Offline, it opens the
     * no-internet dialog with its second flag set to true.
     */
    private fun handleSubmitResult(isFinished: Boolean) {
        val isNetworkAvailable = NetworkUtils.isConnected(requireContext())

        if (isNetworkAvailable) {
            if (questionIds.isNotEmpty() && binding.quizVp.childCount != 0) {
                testAttemptSharedViewModel.submitQuestionResponse(questionIds[binding.quizVp.currentItem], "submit", true, true)
            }
        } else {
            showNoInternetDialog(false, true)
        }
    }

    /**
     * Time taken is the total duration minus the seconds left: 600 total with 150 left gives 450.
     * If the timer has not published a value yet, 0 is used, so the whole duration counts as
     * taken. Only quizzes are tracked.
     */
    private fun onTimeUp(timeUpEvent: Boolean) {
        val maxTime = testAttemptSharedViewModel.getTotalDuration()
        val remTime = countDownTimerViewModel.remainingSeconds.value ?: 0L
        val timeTaken = maxTime - remTime.toInt()

        if (testAttemptSharedViewModel.testAttemptDetails.isQuiz) {
            context?.let { testAttemptSharedViewModel.trackSubmitQuiz(it, timeTaken, timeUpEvent) }
        }
    }

    /**
     * Runs only after the questions have loaded. The pager must get its adapter before
     * setupTabLayout, because TabLayoutMediator.attach fails on a ViewPager2 that has no adapter.
     * The page restore is posted until after layout, while the timer, the controls and the
     * listeners are set up straight away.
     */
    private fun setupViews() {
        setupToolbar()

        setupViewPager()

        setupTabLayout() // question number tab layout

        scrollToSavedPosition()

        startCountdown() // start countdown timer

        setupChangeLanguageIcon()

        updateCalculatorVisibility()

        setupBottomControls()

        setupTabSelectionListener()

        registerPageCallback()

        hideLoading()

        initQuizTracking()
    }

    /**
     * Live tests make the pause icon INVISIBLE rather than GONE, so the toolbar layout keeps its
     * space.
     */
    private fun setupToolbar() {
        binding.toolbar.contentTitle.text = testAttemptSharedViewModel.testName

        if (testAttemptSharedViewModel.isLiveTest)
            binding.toolbar.pauseIv.visibility = View.INVISIBLE

        // Optional count toolbar view
        if (testAttemptSharedViewModel.testAttemptDetails.hasSectionWithOptionalQuestions) {
            // The optional-question count always comes from section 1. It is shown as
            // attempted/max: 3 attempted out of 5 allowed reads "3/5". If the section is missing,
            // the card stays visible with its text unchanged.
            val sectionDetails = testAttemptSharedViewModel.getSectionDetails(1)

            val optCountViewToolbar = binding.toolbar.taqCountCvToolbar
            optCountViewToolbar.visibility = View.VISIBLE

            sectionDetails?.let {
                val tv = binding.toolbar.taqCountTvToolbar

                tv.text =
                    buildString { append(it.attemptedList.size).append("/").append(it.maxAttemptableCount) }
            }

            optCountViewToolbar.setOnTouchListener(
                TooltipTouchListener(
                    optCountViewToolbar, sectionDetails, this
                )
            )
        }
    }

    /**
     * Each page is a QuestionFragment created lazily for questionIds[position] with the "quiz"
     * type. Because getItemCount reads the list live, replacing questionIds changes the page
     * count.
     */
    private fun setupViewPager() {
        adapter = object : FragmentStateAdapter(childFragmentManager, lifecycle) {
            override fun createFragment(position: Int): Fragment {
                return QuestionFragment.newInstance(questionIds[position], "quiz")
            }

            override fun getItemCount(): Int = questionIds.size
        }

        binding.quizVp.adapter = adapter
        // The page limit of 1 keeps one neighbouring page on each side created, so a question next
        // to the visible one stays alive while the user moves between adjacent pages.
        binding.quizVp.disableSensitivity()

        // Set offscreen page limit
        binding.quizVp.offscreenPageLimit = 1
    }
	
    /**
     * The mediator creates one tab per adapter item and calls bindTabView for each one.
     */
    private fun setupTabLayout() {
        TabLayoutMediator(binding.quizTabLayout, binding.quizVp) { tab, position ->
            bindTabView(tab, position)
        }.attach()
    }

    // A separate method for showing the view for each tab
    private fun bindTabView(tab: TabLayout.Tab, position: Int) {
        // The tab label is 1-based, so position 0 shows "1". Its colours come from the same status
        // rules that updateQuestionStatus uses later; when there is no style, the default look
        // stays.
        val counterView = ItemCustomTabBinding.inflate(LayoutInflater.from(context))

        counterView.questionNumberT.text = (position + 1).toString()

        getQuestionStatusStyle(questionIds[position])?.let { (drawable, textColor) ->
            drawable?.let { counterView.questionNumberT.background = it }
            textColor?.let { counterView.questionNumberT.setTextColor(it) }
        }

        tab.customView = counterView.root
    }

    /**
     * Selecting a tab makes its question the current one (stored in questionLang) and marks it as
     * attempted. Leaving a tab saves that question's elapsed time and syncs it, so every page
     * change first records the page being left.
     */
    private fun setupTabSelectionListener() {
        binding.quizTabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {  // When a tab is selected (question becomes active)
                testAttemptSharedViewModel.questionLang = questionIds[tab.position]
                testAttemptSharedViewModel.getQuestionDetails(questionIds[tab.position])?.isAttempted = true
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                testAttemptSharedViewModel.saveElapsedTime(questionIds[tab.position])
                testAttemptSharedViewModel.syncQuestion(questionIds[tab.position]) // syncing the state of the unselected question
            }

            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
    }

    /**
     * The labels are recomputed on every scroll frame from currentItem, not from the scrolled
     * position. With 10 questions, currentItem 9 satisfies 9 + 1 == 10, so Next reads "Submit",
     * and the Previous button is hidden only on item 0.
     */
    private fun registerPageCallback() {
        binding.quizVp.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                super.onPageScrollStateChanged(state)
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // the last question turns the next button into the submit button
                val currentAdapter = binding.quizVp.adapter
                if (currentAdapter != null && binding.quizVp.currentItem + 1 == currentAdapter.itemCount) {
                    binding.nextTv.text = "Submit"
                } else {
                    binding.nextTv.text = "Next"
                }

                if (binding.quizVp.currentItem == 0) {
                    binding.previousTv.visibility = View.GONE
                } else {
                    binding.previousTv.visibility = View.VISIBLE
                }

                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Recolours the tab of the newly selected page, which the tab listener has just
                // marked as attempted.
                updateQuestionStatus()
            }
        })
    }

    /**
     * With more than two languages, a bottom sheet offers the full list. With exactly two, the
     * icon switches to the first language that differs from the current one; if no language is
     * selected yet, the "NullLang" fallback matches neither, so the first language is picked. With
     * zero or one language, the icon is hidden.
     */
    private fun setupChangeLanguageIcon() {
        when {
            testAttemptSharedViewModel.testLanguages.size > 2 -> { // Multiple languages
                binding.toolbar.changeLangIcon.visibility = View.VISIBLE

                binding.toolbar.changeLangIcon.setThrottledClickListener {
                    // Show bottom sheet for language selection
                    val bundle = Bundle().apply {
                        // Pass the available languages and the selected language
                        putStringArrayList("LanguageInfo", testAttemptSharedViewModel.testLanguages as ArrayList<String>)
                        putString("SelectedLanguage", testAttemptSharedViewModel.getSelectedLangDataName())
                        putBoolean("HideNavigation", false)
                    }

                    LanguageBottomSheet.newInstance(bundle).show(childFragmentManager,"ChooseLanguageBottomSheetFragment")
                }
            }

            testAttemptSharedViewModel.testLanguages.size == 2 -> { // two languages
                binding.toolbar.changeLangIcon.visibility = View.VISIBLE

                binding.toolbar.changeLangIcon.setThrottledClickListener {
                    for (i in 0 until testAttemptSharedViewModel.testLanguages.size) {
                        val element = testAttemptSharedViewModel.testLanguages[i]
                        val curLang = testAttemptSharedViewModel.selectedLangLiveData.value ?: "NullLang"

                        if (element != curLang) {
                            // Setting selectedLangLiveData fires onLanguageChanged, which fetches
                            // the response for the new language, and selectedLanguage is cleared
                            // to null at the same time.
                            testAttemptSharedViewModel.selectedLangLiveData.value = element
                            testAttemptSharedViewModel.selectedLanguage.value = null

                            break
                        }
                    }
                }
            }

            else -> binding.toolbar.changeLangIcon.visibility = View.GONE
        }
    }

    private fun updateCalculatorVisibility() {
        if (testAttemptSharedViewModel.isShowCalculator) {
            binding.toolbar.calculatorIcon.visibility = View.VISIBLE
        } else binding.toolbar.calculatorIcon.visibility = View.GONE
    }

    /**
     * The buttons are wired once per setupViews call, and each handler reads the pager and the
     * view model when it is clicked, not when it is set up.
     */
    private fun setupBottomControls() {
        binding.previousTv.setThrottledClickListener {
            binding.quizVp.setCurrentItem(binding.quizVp.currentItem - 1)
        }

        binding.nextTv.setThrottledClickListener {
            // On the last page, the text check routes the click to the submit button, or to the
            // no-internet dialog when offline. The setCurrentItem below still runs, but ViewPager2
            // clamps the index to the last item, so the page does not change.
            if (binding.nextTv.text.equals("Submit")) {
                if (NetworkUtils.isConnected(requireContext())) {
                    binding.toolbar.submitQuizBtn.performClick()
                } else {
                    showNoInternetDialog(false)
                }
            }

            binding.quizVp.setCurrentItem(binding.quizVp.currentItem + 1)
        }

        // The pause icon and the progress bar open the same pause dialog for section 1 without the
        // submit flag. The progress-bar path also checks for live tests, whose pause icon is made
        // invisible in setupToolbar.
        binding.toolbar.pauseIv.setThrottledClickListener {
            val pauseTestDialog = PauseTestDialog.newInstance(1, false)
            pauseTestDialog.show(childFragmentManager, "ASMPauseTestConfirmationDialogFragment")
        }

        binding.toolbar.progressPb.setThrottledClickListener {
            if (!testAttemptSharedViewModel.isLiveTest) {
                val pauseDialog = PauseTestDialog.newInstance(1, false)

                pauseDialog.show(
                    childFragmentManager, "ASMPauseTestConfirmationDialogFragment"
                )
            }
        }

        // Submitting needs a connection. It then opens the pause dialog with the submit flag set
        // to true for section 1, instead of submitting directly.
        binding.toolbar.submitQuizBtn.setThrottledClickListener {
            if (!NetworkUtils.isConnected(requireContext())) {
                showNoInternetDialog(false)

                return@setThrottledClickListener
            }

            val sectionIdToSubmit = 1

            val pauseDialog = PauseTestDialog.newInstance(sectionIdToSubmit, true)

            pauseDialog.show(childFragmentManager, "ASMPauseTestConfirmationDialogFragment")
        }

        binding.toolbar.calculatorIcon.setThrottledClickListener {
            // Each click wraps the calculator container in a new CalculatorView and initialises
            // it, then switches it to normal mode when the test asks for that, before showing the
            // container.
            val calculatorView = CalculatorView(binding.calculatorView, requireContext())

            calculatorView.initialize()

            if (testAttemptSharedViewModel.isShowNormalCalculator)
                calculatorView.setNormalMode(true)

            binding.calculatorView.visibility = View.VISIBLE
        }
    }

    /**
     * Only the second element of the saved position is used, as the pager index. Posting defers
     * the jump until the pager has been laid out with its adapter.
     */
    private fun scrollToSavedPosition() {
        val pos = testAttemptSharedViewModel.getCurrentQuestionPosition().second

        // Wait for the layout to be drawn and scroll to the saved position
        binding.quizVp.post { restorePagerPosition(pos) }
    }

    /**
     * The bounds check comes after setCurrentItem, which clamps the index; this protects the
     * questionIds lookups when the list is empty. It also marks the restored question as current
     * and attempted, just as selecting its tab does.
     */
    private fun restorePagerPosition(position: Int) {
        binding.quizVp.setCurrentItem(position, true) // Use smooth scroll

        // Ensure questionIds has enough elements
        if (binding.quizVp.currentItem >= questionIds.size) return

        testAttemptSharedViewModel.questionLang = questionIds[binding.quizVp.currentItem]
        testAttemptSharedViewModel.getQuestionDetails(questionIds[binding.quizVp.currentItem])?.isAttempted = true // Mark the question as attempted

        updateQuestionStatus() // Update the question status based on current pager position
    }

    /**
     * If no time is left while the quiz is still active, the quiz ends as attempted, and neither
     * the timer nor its container is shown. The first call starts a fresh countdown and records
     * that in isTimerViewModelSet. A later call, for example after a retry rebuilds the views,
     * goes through onStop and onResume instead, which saves the remaining time and restarts one
     * second behind the stored elapsed time.
     */
    private fun startCountdown() {
        if (testAttemptSharedViewModel.remTime <= 0 && testAttemptSharedViewModel.isQuizActive) {
            // finish the quiz when the remaining quiz time is over
            finishQuiz(true)
            return
        }

        val maxTimeInSeconds = testAttemptSharedViewModel.getTotalDuration()
        val remTimeInSeconds = testAttemptSharedViewModel.remTime

        if (!testAttemptSharedViewModel.isTimerViewModelSet) {
            countDownTimerViewModel.startTimer(
                remTimeInSeconds.toLong(), maxTimeInSeconds.toLong(), TimeUnit.SECONDS
            )

            testAttemptSharedViewModel.isTimerViewModelSet = true
        } else {
            this.onStop()

            this.onResume()
        }

        binding.toolbar.timerContainer.visibility = View.VISIBLE
    }

    /**
     * Sends a finished course-quiz bundle with the current time as the end time and position -1.
     * The receiving side is reached through TestModule's channel, together with the context.
     */
    private fun openCoursePromotion() {
        val testID = testAttemptSharedViewModel.testAttemptDetails.testId

        val promotionData = TestPromotionBundleWithNextActivityLayout(
            testID = testID,
            position = -1,
            isFinished = true,
            quizEndTime = Date(),
            testType = "QUIZ",
            courseId = testAttemptSharedViewModel.testAttemptDetails.courseId,
            chapterName = testAttemptSharedViewModel.testName,
            b = false,
            eligibility = false,
            batchChoice = "",
            isExpired = false,
            newCourseDesign = true,
            lang = testAttemptSharedViewModel.chapterTitle,
            testName = testAttemptSharedViewModel.parentLabel,
            parentId = testAttemptSharedViewModel.courseTag,
            from = testAttemptSharedViewModel.sourceScreen,
            isLiveTest = testAttemptSharedViewModel.testAttemptDetails.isLiveTest
        )

        TestModule.sendTestChannelData(Pair(requireContext(), promotionData))
    }

    /**
     * Lessons have their own completion flow. Course quizzes and all other quizzes send a
     * promotion bundle before the activity finishes.
     */
    private fun finishQuiz(quizAttempted: Boolean) {
        if (testAttemptSharedViewModel.testAttemptDetails.isFromLesson) {
            finishLesson(quizAttempted)
        } else if (testAttemptSharedViewModel.testAttemptDetails.isFromCourse) {
            openCoursePromotion()

            activity?.finish()
        } else {
            openTestPromotion()

            activity?.finish()
        }
    }

    /**
     * Marks the lesson "complete", using the same parent-type rule as trackLessonStart. Every
     * branch below ends by finishing the activity.
     */
    private fun finishLesson(quizAttempted: Boolean) {
        if (testAttemptSharedViewModel.testAttemptDetails.isLessonFromNonCourseEntity) {
            testAttemptSharedViewModel.updateLessonStatus(
                testAttemptSharedViewModel.testAttemptDetails.lessonId,
                testAttemptSharedViewModel.testAttemptDetails.parentId,
                "complete",
                testAttemptSharedViewModel.testAttemptDetails.testId,
                testAttemptSharedViewModel.testAttemptDetails.parentType
            )
        } else {
            testAttemptSharedViewModel.updateLessonStatus(
                testAttemptSharedViewModel.testAttemptDetails.lessonId,
                testAttemptSharedViewModel.testAttemptDetails.parentId,
                "complete",
                testAttemptSharedViewModel.testAttemptDetails.testId,
                "class"
            )
        }

        // After an attempted quiz, it posts on EventBus that the module is already attempted, then
        // sends the parameters for the solution screen.
        if (quizAttempted) {
            EventBus.getDefault().post(
                ModuleAlreadyAttemptedParams(testAttemptSharedViewModel.testAttemptDetails.testId)
            )

            val eventParams = DailyQuizSolutionActivityParams(
                testAttemptSharedViewModel.testAttemptDetails.testId,
                testAttemptSharedViewModel.testAttemptDetails.parentId,
                testAttemptSharedViewModel.testAttemptDetails.parentType,
                testAttemptSharedViewModel.testAttemptDetails.lessonId,
                testAttemptSharedViewModel.testAttemptDetails.courseId,
                testAttemptSharedViewModel.testAttemptDetails.isLessonFromNonCourseEntity
            )

            TestModule.sendTestChannelData(Pair(requireContext(), eventParams))

            activity?.finish()
        } else {
            // A non-attempted lesson opened from the module list sends start parameters of type
            // "lesson" carrying the course, the test and the lesson id, with empty values for the
            // other fields; any other case simply finishes.
            if (testAttemptSharedViewModel.testAttemptDetails.isFromModuleListActivity) { // Finish this activity and open NextActivity
                val eventParams = NextactivityStartParams(
                    testAttemptSharedViewModel.testAttemptDetails.courseId,
                    testAttemptSharedViewModel.testAttemptDetails.courseName,
                    testAttemptSharedViewModel.testAttemptDetails.testId,
                    "",
                    "",
                    false,
                    "lesson",
                    "",
                    "",
                    "",
                    false,
                    "",
                    testAttemptSharedViewModel.testAttemptDetails.lessonId
                )

                TestModule.sendTestChannelData(Pair(requireContext(), eventParams))

                activity?.finish()
            } else activity?.finish()
        }
    }

    // Open the test promotion; live tests use their quiz end time
    private fun openTestPromotion() {
        // A live test sends a bundle only when it has an end time; when that time is null, nothing
        // is sent and finishQuiz still finishes the activity. The isFinished flag comes from
        // isTestExpired applied to the parsed end time.
        if (testAttemptSharedViewModel.isLiveTest) {
            testAttemptSharedViewModel.quizEndTime?.let { endTime ->
                val quizEndTime = DateUtils.parseServerTime(endTime)
                val isExpired = isTestExpired(quizEndTime)

                val promotionData = TestPromotionBundle(
                    testID = testAttemptSharedViewModel.testAttemptDetails.testId,
                    position = -1,
                    isFinished = isExpired,
                    quizEndTime = DateUtils.parseServerTime(endTime),
                    testType = "QUIZ",
                    courseId = testAttemptSharedViewModel.testAttemptDetails.courseId,
                    chapterName = testAttemptSharedViewModel.testName,
                    b = false,
                    isLiveTest = testAttemptSharedViewModel.isLiveTest,
                    newCourseDesign = true
                )

                TestModule.sendTestChannelData(Pair(requireContext(), promotionData))
            }
        } else {
            // Non-live tests are always marked finished, with the current time as the end time. No
            // course id is set, and newCourseDesign is false.
            val promotionData = TestPromotionBundle(
                testID = testAttemptSharedViewModel.testAttemptDetails.testId,
                position = -1,
                isFinished = true,
                quizEndTime = Date(),
                testType = "QUIZ",
                chapterName = testAttemptSharedViewModel.testName,
                b = false,
                isLiveTest = testAttemptSharedViewModel.isLiveTest,
                newCourseDesign = false
            )

            TestModule.sendTestChannelData(Pair(requireContext(), promotionData))
        }
    }

    // Track course selection for premium courses
    private fun trackCourseSelection() {
        // Only premium-course attempts are tracked. The value joins its fields with "~": course
        // 42, a non-demo attempt and test 7 give "SELECT_COURSE_ENTITY~42~quiz~notDemo~7".
        if (testAttemptSharedViewModel.testAttemptDetails.isFromPremiumCourse) {
            val eventEntityName = if (testAttemptSharedViewModel.testAttemptDetails.isDemo) "demo" else "notDemo"

            val setting = Setting()
            setting.key = "SelectCourseEntity"
            setting.value = "SELECT_COURSE_ENTITY~" + testAttemptSharedViewModel.testAttemptDetails.courseId + "~quiz~" + eventEntityName + "~" + testAttemptSharedViewModel.testAttemptDetails.testId

            val analyticsProperties = SelectCourseEntityEvent(setting)

            Analytics.track(analyticsProperties, this.context)
        }
    }

    /**
     * Recolours only the tab of the current page. It reaches the label TextView through the tab's
     * custom view by id, and returns early when there is no style, for example when the context or
     * the question details are missing.
     */
    private fun updateQuestionStatus() {
        if (binding.quizVp.currentItem >= 0) {
            val (color, textColor) = getQuestionStatusStyle(questionIds[binding.quizVp.currentItem]) ?: return
            color?.let {
                binding.quizTabLayout.getTabAt(binding.quizVp.currentItem)?.customView?.findViewById<TextView?>(R.id.question_number_t)?.background = it
            }
            textColor?.let {
                binding.quizTabLayout.getTabAt(binding.quizVp.currentItem)?.customView?.findViewById<TextView?>(R.id.question_number_t)?.setTextColor(it)
            }
        }
    }

    /**
     * The three request states map to the loading screen, to building the quiz, or to an error
     * screen.
     */
    private fun handleResult(result: RequestResult<*>) {
        when (result) {
            is RequestResult.Loading -> showLoadingState()
            is RequestResult.Success<*> -> handleSuccess(result)
            is RequestResult.Error<*> -> handleError(result)
        }
    }

    private fun showLoadingState() =
        showLoading()

    private fun handleSuccess(result: RequestResult.Success<*>) {
        // Success data is cast to a list of question id strings and replaces the current list
        // before the views are built from it.
        questionIds = result.data as MutableList<String>

        setupViews()
    }

    private fun handleError(result: RequestResult.Error<*>) {
        val error = result.error

        // Connectivity at the moment the error arrives decides which screen is shown: with a
        // connection the error counts as a server error, without one as a network error.
        if (NetworkUtils.isConnected(requireContext())) {
            onServerError(error)
        } else onNetworkError(error)
    }

    /**
     * Shows only the no-internet container, with its message, and a toast. Its retry button
     * fetches the questions again.
     */
    private fun onNetworkError(error: Throwable) {
        error.printStackTrace()

        binding.loadingContainer.root.visibility = View.GONE
        binding.noNetworkState.root.visibility = View.VISIBLE
        binding.errorState.root.visibility = View.GONE

        binding.noNetworkState.noNetworkMsgTv.visible()

        ToastUtils.showToast(requireContext(), getString(ResourceR.string.network_not_found))
    }

    /**
     * Shows only the error container and toasts the message that NetworkErrorHandler derives from
     * the throwable.
     */
    private fun onServerError(error: Throwable) {
        binding.loadingContainer.root.visibility = View.GONE
        binding.noNetworkState.root.visibility = View.GONE
        binding.errorState.root.visibility = View.VISIBLE

        binding.errorState.errorMsgTv.visible()

        val message = NetworkUtils.NetworkErrorHandler.getErrorMessage(
            requireContext(), error
        )

        ToastUtils.showToast(requireContext(), message)
    }

    /**
     * Hides all three status containers and shows the quiz views. Previous is made visible here;
     * the page callback hides it again on item 0.
     */
    private fun hideLoading() {
        binding.loadingContainer.root.visibility = View.GONE
        binding.noNetworkState.root.visibility = View.GONE
        binding.errorState.root.visibility = View.GONE

        binding.quizTabLayout.visibility = View.VISIBLE
        binding.quizVp.visibility = View.VISIBLE

        binding.nextTv.visibility = View.VISIBLE
        binding.previousTv.visibility = View.VISIBLE
    }

    /**
     * The opposite of hideLoading: only the loading container is visible, and the tabs, the pager
     * and both buttons are hidden.
     */
    private fun showLoading() {
        binding.loadingContainer.root.visibility = View.VISIBLE
        binding.noNetworkState.root.visibility = View.GONE
        binding.errorState.root.visibility = View.GONE

        binding.quizTabLayout.visibility = View.GONE
        binding.quizVp.visibility = View.GONE
        binding.nextTv.visibility = View.GONE
        binding.previousTv.visibility = View.GONE
    }

    // Background and text colour of a question's tab
    private fun getQuestionStatusStyle(quesId: String): Pair<Drawable?, Int?>? {
        context?.let { ctx ->
            testAttemptSharedViewModel.getQuestionDetails(quesId)?.let { quesDetails ->
                val sectionDet = testAttemptSharedViewModel.getSectionDetails(quesDetails.sectionNumber)

                sectionDet?.let {
                    if (it.attemptedList?.contains(quesId) == true) {
                        val bg = ContextCompat.getDrawable(ctx, ResourceR.drawable.circle_blue_test)
                        val color = ContextCompat.getColor(ctx, ResourceR.color.white)

                        return  Pair(bg, color)
                    }
                }

                testAttemptSharedViewModel.getQuestionDetails(quesId)?.let {
                    if (it.isAttempted) {
                        val bg = ContextCompat.getDrawable(ctx, ctx.resolveDrawableRes(ResourceR.attr.circle_skip_drawable))
                        val color = ContextCompat.getColor(ctx, ResourceR.color.white)

                        return  Pair(bg, color)
                    }

                    val bg = ContextCompat.getDrawable(ctx, ctx.resolveDrawableRes(ResourceR.attr.circle_unseen_drawable))
                    val color = ctx.resolveColor(ResourceR.attr.color_textSecondary)

                    return Pair(bg, color)
                }
            }
        }

        return null
    }


    // Returns true if the quiz end time is more than 30 days away from now
    private fun isTestExpired(quizEndTime: Date): Boolean {
        // The comparison is strict: a daysBetween result of 31 gives true, while 30 gives false.
        val timeDiff = DateUtils3.daysBetween(Date(), quizEndTime)

        return timeDiff > 30
    }

    /**
     * Results are not returned here; they arrive through the questionsResult observer.
     */
    private fun fetchTestData() {
        testAttemptSharedViewModel.fetchQuestions() // get questions data
    }

    /**
     * Asks only when the preference for asking is on and the stored preferred language differs
     * from the selected one; a null selection is compared as an empty string.
     */
    private fun checkPreferredLanguage() {
        val shouldAskToChangeLang =
            AppPrefs.getAskToChangeThePreferredQuizLanguage()

        if (shouldAskToChangeLang) {
            val preferredQuizLang =
                AppPrefs.getPreferredQuizLang()

            if (preferredQuizLang != testAttemptSharedViewModel.selectedLangLiveData.value.orEmpty()) {
                val preferredLangDialogFragment =
                    PreferredLangDialogFragment.newInstance()

                preferredLangDialogFragment.show(childFragmentManager, "PreferredLangDialogFragment")
            }
        }
    }

    private fun retry() {
        fetchTestData()
    }

    /**
     * The test id and both flags are passed straight to the dialog, with value defaulting to
     * false. Only the timer-finished path sets value to true.
     */
    private fun showNoInternetDialog(
        requestSubmitEvent: Boolean, value: Boolean = false
    ) {
        val noInternetDialog = NoInternetDialogFragment.newInstance(
            testAttemptSharedViewModel.testAttemptDetails.testId,
            value,
            requestSubmitEvent
        )

        noInternetDialog.show(
            childFragmentManager, "NoInternetAvailableDialogFragment"
        )
    }

    /**
     * The dialog receives questionLang, which holds the current question id once a tab has been
     * selected or the saved position restored.
     */
    private fun showMaxAttemptableDialog() {
        val optionalLimitReachedDialog =
            QuestionLimitDialogFragment.newInstance(testAttemptSharedViewModel.questionLang)

        optionalLimitReachedDialog.show(
            childFragmentManager, "MaxAttemptableQuestionsExceededDialog"
        )
    }

    /**
     * Writes the same "attempted/max" text for section 1 as setupToolbar, here by looking up the
     * label inside the count card by id.
     */
    private fun updateOptionalSectionCount() {
        if (testAttemptSharedViewModel.testAttemptDetails.hasSectionWithOptionalQuestions) {
            val optCountViewToolbar: View =
                binding.toolbar.taqCountCvToolbar
            val sectionDet =
                testAttemptSharedViewModel.getSectionDetails(1)

            sectionDet?.let { sectionDetails ->
                val totalQuestionAttempted = sectionDetails.attemptedList.size

                val tv = optCountViewToolbar.findViewById<TextView>(R.id.taq_count_tv_toolbar)

                tv.text = buildString {
                    append(totalQuestionAttempted)
                        .append("/")
                        .append(sectionDetails.maxAttemptableCount) }
            }
        }
    }


    /**
     * With questions loaded, a lesson goes to the remaining-questions check, and any other test
     * opens the pause dialog for the current question's section. With no questions loaded, it
     * simply finishes the activity.
     */
    fun onBackPressed() {
        if (questionIds.size > 0) {
            if (testAttemptSharedViewModel.testAttemptDetails.isFromLesson) {
                showOpenSelmeViaDialog()
            } else {
                testAttemptSharedViewModel.getQuestionDetails(questionIds[binding.quizVp.currentItem])?.let {
                    PauseTestDialog.newInstance(it.sectionNumber, false).show(childFragmentManager, "PauseTestFragment")
                }
            }
        } else {
            activity?.finish()
        }
    }

    /**
     * The pending auto-hide coroutine started by toggleView, kept so that hiding the view by hand
     * can cancel it.
     */
    private var pauseJob: Job? = null

    /**
     * Showing the view starts a 3000 ms coroutine that hides it again. Hiding cancels that
     * coroutine, so a stale timer cannot hide the view after it is shown again. The coroutine runs
     * in lifecycleScope and is cancelled when the fragment is destroyed.
     */
    fun toggleView(view: View) {
        if (view.visibility == View.VISIBLE) {
            view.visibility = View.GONE
            pauseJob?.cancel()
        } else {
            view.visibility = View.VISIBLE
            pauseJob = lifecycleScope.launch {
                // hides the view again after a short while
                delay(3000L)
                view.visibility = View.GONE
            }
        }
    }

    private fun showOpenSelmeViaDialog() {
        // The remaining-question count goes to the dialog as a string together with the test name.
        // When no questions remain, the activity finishes instead.
        val selmeVia = testAttemptSharedViewModel.getRemainingQuestionCount()

        if (selmeVia > 0) {
            val eventParams = OpenSelmeViaDialogFragmentParams(
                selmeVia.toString(), testAttemptSharedViewModel.testName, "Quiz"
            )

            TestModule.sendTestChannelData(Pair(requireContext(), eventParams))
        } else activity?.finish()
    }

    /**
     * Tracks the quiz start, then the course selection, which is only reported for premium
     * courses.
     */
    private fun initQuizTracking() {
        testAttemptSharedViewModel.trackStartQuiz(requireContext())

        trackCourseSelection()
    }


    companion object {
        /**
         * Takes no arguments; the attempt data comes from the activity-scoped shared view model.
         */
        fun newInstance(): QuizAttemptFragment = QuizAttemptFragment()
    }
}
