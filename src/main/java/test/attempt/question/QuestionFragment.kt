/*
 * Shows one question of a test attempt and keeps its header, answer WebView and per-question timer
 * in step with the attempt state held in an activity-scoped shared view model. onViewCreated runs
 * init (hide keyboard, read arguments, get view models, attach observers and click listeners) and
 * then bindQuestion, which fills the header and ends by loading the WebView and the number badge.
 * The fragment mutates the shared QuestionDetails object in place when bookmarking or marking for
 * review. Many shared LiveData carry a question id, and each fragment reacts only when that id
 * equals its own. The fragment-scoped timer starts in onResume, and elapsed time is written back
 * on ticks and in onPause.
 */
package test.attempt.question

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.webkit.WebSettings
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.question.webview.QuestionWebRenderer
import app.question.webview.TestAttemptSharedViewModel
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.base_question.ObservableWebView
import com.dornerio.tbapp.models.tests.attempt.GenericOptionNonNumericalData
import com.dornerio.tbapp.models.tests.attempt.GenericOptionNumericalData
import com.dornerio.tbapp.models.tests.attempt.QuestionDetails
import com.dornerio.tbapp.models.tests.attempt.StateData
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.resource_module.R
import app.question.listener.ContentLoader
import app.ui.binding.FragmentQuestionAttemptBinding
import app.ui.ext.toRefreshable
import app.saved.viewmodel.NorraRioViewModel
import app.asmtest.CountDownViewModel
import app.ui.util.ThemeUtils
import app.ui.util.ToastUtils
import app.ui.util.setThrottledClickListener

class QuestionFragment : BaseFragment() {

    /**
     * Set in onCreateView; every other method reads views through it, so none may run before the
     * view is created.
     */
    private lateinit var binding: FragmentQuestionAttemptBinding

    // Activity-scoped, shared with the other fragments of the attempt screen
    private lateinit var testAttemptViewModel: TestAttemptSharedViewModel
    /**
     * Fragment-scoped, so each question keeps its own timer; created and seeded only once per
     * fragment instance.
     */
    private lateinit var countDownTimerViewModel: CountDownViewModel
    /**
     * Activity-scoped; used only to save and remove bookmarks.
     */
    private lateinit var norraRioViewModel: NorraRioViewModel

    /**
     * Instance fields survive view recreation, so this flag stops a later onViewCreated from
     * re-seeding savedTime over the running timer value.
     */
    private var viewModelsInitialized = false

    /**
     * Stays 0 when the "open" argument is absent, because Bundle.getInt returns 0 for a missing
     * key.
     */
    private var openMode: Int = 0
    private var tabType: Int = 0

    /**
     * Index of the last option-type entry in questionData, recomputed by refreshQuestionData.
     */
    private var lastOptionIndex: Int = 0
    /**
     * Key for every shared view model lookup; stays empty if the "question_id" argument is
     * missing.
     */
    private var questionId = ""
    private var source = ""

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The base result is ignored; the data-binding root is returned instead.
        super.onCreateView(inflater, container, savedInstanceState)
        binding = DataBindingUtil.inflate(
            inflater,
            com.dornerio.tbapp.test.R.layout.fragment_test_attempt_generic_question,
            container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // init must come first: bindQuestion reads testAttemptViewModel and questionId, which init
        // sets.
        init()
        bindQuestion()
    }

    private fun init() {
        hideKeyboard()
        // Must precede initViewModel, which reads elapsed time by questionId.
        readArguments()
        initViewModel()

        // Observers need countDownTimerViewModel, which initViewModel creates.
        observeViewModels()
        setupClickListeners()
    }

    private fun initViewModel() {
        testAttemptViewModel =
            ViewModelProvider(requireActivity())[TestAttemptSharedViewModel::class.java]

        if (!viewModelsInitialized) {
            // Timer is scoped to this fragment
            countDownTimerViewModel = ViewModelProvider(this)[CountDownViewModel::class.java]
            // Seeds the timer with the stored elapsed time so it resumes rather than restarting
            // from zero.
            countDownTimerViewModel.savedTime = testAttemptViewModel.getElapsedTime(questionId)
            viewModelsInitialized = true
        }

        // Shows a static subtitle from stored elapsed time until the first timer tick replaces it;
        // the Long is truncated to Int.
        binding.timerText.text = testAttemptViewModel.getSectionSubtitle(
            testAttemptViewModel.getElapsedTime(questionId).toInt()
        )

        norraRioViewModel = ViewModelProvider(requireActivity())[NorraRioViewModel::class.java]
    }

    private fun observeViewModels() {
        // Observe timer text and store the elapsed time for this question
        countDownTimerViewModel.questionText?.observe(viewLifecycleOwner) { text ->
            binding.timerText.text = text

            // A zero savedTime is not written back, so a stored elapsed time is never overwritten
            // with 0 before the timer has run.
            if (countDownTimerViewModel.savedTime != 0L) {
                testAttemptViewModel.updateElapsedTime(questionId, countDownTimerViewModel.savedTime)
            }
        }

        // Observe when this question needs refresh
        testAttemptViewModel.lastAnsweredQuestion.toRefreshable().observe(viewLifecycleOwner) { qId ->
            if (questionId == qId) {
                updateQuestionBackground()
            }
        }

        // Any successful submit reloads this fragment's WebView, whichever question was submitted.
        testAttemptViewModel.submitResult.observe(viewLifecycleOwner) { result ->
            if (result is RequestResult.Success) {
                refreshQuestionData()
            }
        }

        testAttemptViewModel.stateResult.observe(viewLifecycleOwner) { result ->
            if (result is RequestResult.Success) {
                val data = result.data
                // Only state results from the resume-dialog source can restart the timer, and only
                // when questionLang equals this question's id and remT is positive; remT 0 leaves
                // the timer stopped.
                if (data is StateData && data.source == "source_resume_dialog_screen") {
                    if (testAttemptViewModel.questionLang == questionId &&
                        (data.remT) > 0
                    ) {
                        countDownTimerViewModel.startQuestionTimer(
                            testAttemptViewModel.getElapsedTime(questionId),
                            testAttemptViewModel.remTime
                        )
                    }
                }
            }
        }

        // Observe when THIS question is being toggled
        testAttemptViewModel.preferredLanguage.toRefreshable().observe(viewLifecycleOwner) { event ->
            if (questionId == (event ?: "")) {
                // Cleared to null after handling so the same value is not acted on again.
                toggleMarkedForReview()
                testAttemptViewModel.preferredLanguage.value = null
            }
        }

        testAttemptViewModel.remainingTime.observe(viewLifecycleOwner) { event ->
            if (questionId == (event ?: "")) {
                // Cleared after use so the submit runs once per request.
                submitMarkedResponses()
                testAttemptViewModel.remainingTime.value = null
            }
        }

        // A matching id both reloads the answer WebView and recolours the badge.
        testAttemptViewModel.lastQuestionId.observe(viewLifecycleOwner) { event ->
            if (questionId == (event ?: "")) {
                refreshQuestionData()
                updateQuestionBackground()
            }
        }

        testAttemptViewModel.parentScrollStop.observe(viewLifecycleOwner) { shouldStop ->
            if (shouldStop) stopParentScroll()
        }

        testAttemptViewModel.numericalSubmitQuestion.toRefreshable().observe(viewLifecycleOwner) { qId ->
            if (qId != null && qId == questionId) {
                // Passes current connectivity so the view model can decide how to reapply the
                // pending numerical text.
                testAttemptViewModel.reapplyPendingText(qId, NetworkUtils.isConnected(context))
            }
        }

        // Show toasts meant for this question
        testAttemptViewModel.errorToast.observe(viewLifecycleOwner) { event ->
            if (event != null && event.second == questionId) {
                // The pair holds the message first and the target question id second.
                ToastUtils.showMessage(context, event.first)
            }
        }
    }

    private fun stopParentScroll() {
        // Asks the scroll container's parents not to intercept touch events, so the inner content
        // keeps the gesture.
        binding.scrollContainer.requestDisallowInterceptTouchEvent(true)
    }

    /**
     * Renders the question and its options or numerical input into a WebView; the loader given is
     * the shared view model.
     */
    private fun loadOptionWebView(question: Any, contentLoader: ContentLoader) {

        binding.optionsWebview.settings.cacheMode = WebSettings.LOAD_NO_CACHE
        // From Android N the page goes in optionsWebview inside the scroll view; older versions
        // use optionsQuestionsWebview, which scrolls on its own.
        val optionsWebviewContainer = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            binding.optionsWebview
        else
            binding.optionsQuestionsWebview
        optionsWebviewContainer.visibility = View.VISIBLE
        if (question is GenericOptionNonNumericalData) {
            // Ends as the prompt of the last marked option found among the options; e.g. marked
            // ["B","C"] with prompts A, B, C gives "C", and no match leaves it empty.
            var oId: String = ""
            question.markedOption.forEach { oId2 ->
                question.options.forEach { option ->
                    if (oId2 == option.prompt) {
                        oId = option.prompt ?: ""
                    }
                }
            }

            // Gets both the single resolved option and the full marked list, so multi-answer
            // questions can show every selection.
            QuestionWebRenderer.loadQuestion(
                question.question, question.options, oId,
                optionsWebviewContainer, contentLoader, question.sectionNumber, question.questionId, question.isMAMCQ, question.markedOption
            )
        } else if (question is GenericOptionNumericalData) {
            // Numerical questions pass the stored userAnswer instead of marked options; other
            // types load nothing though the container was made visible.
            QuestionWebRenderer.loadNumericalQuestion(
                question.questionDetails, optionsWebviewContainer,
                contentLoader, question.sectionNumber, question.questionId, question.userAnswer
            )
        }
            // These settings always target optionsWebview, even on versions where the other
            // WebView shows the page.
            binding.optionsWebview.settings.allowContentAccess = true
            binding.optionsWebview.settings.mixedContentMode =
                WebSettings.MIXED_CONTENT_NEVER_ALLOW
            binding.optionsWebview.setLayerType(View.LAYER_TYPE_HARDWARE, null)

    }

    /**
     * Flips the flag on the shared QuestionDetails, swaps the icon, saves or removes the bookmark,
     * then sends a "sync" submit so the attempt state records it; does nothing if no details
     * exist.
     */
    private fun toggleBookmark() {
        val qDetails = testAttemptViewModel.getQuestionDetails(questionId) ?: return
        qDetails.isBookmarked = !qDetails.isBookmarked
        if (qDetails.isBookmarked) {
            binding.bookmarkIv.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.ic_basic_bookmarked
                )
            )
            saveBookmark(qDetails)
        } else {
            binding.bookmarkIv.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.ic_bookmark_bold
                )
            )
            removeBookmark(questionId)
        }
        testAttemptViewModel.submitQuestionResponse(questionId, "sync")
    }

    private fun readArguments() {
        // getString yields null for a missing key, leaving the default value.
        arguments?.getString("question_id")?.let {
            questionId = it
        }

        arguments?.getString("where")?.let {
            source = it
        }
        // The safe call only guards a null arguments Bundle; a missing key still yields 0.
        arguments?.getInt("open")?.let {
            openMode = it
        }
        arguments?.getInt("t")?.let {
            tabType = it
        }
    }

    private fun setupClickListeners() {
        binding.reportIv.setThrottledClickListener {
            // Publishes this question's id; whichever observer watches currentLanguage reacts to
            // it.
            testAttemptViewModel.currentLanguage.value = questionId
        }
        binding.bookmarkIv.setThrottledClickListener {
            toggleBookmark()
        }
        binding.markedForReviewIv.setThrottledClickListener {
            toggleMarkedForReview()
        }
    }

    private fun hideKeyboard() {
        // Only the focused view's window token can close the keyboard; with no focus there is
        // nothing to hide.
        val view = requireActivity().currentFocus
        if (view != null) {
            val imm =
                requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
    }

    private fun bindQuestion() {

        // Only ever set to visible here; for non-tests the layout's own visibility applies.
        if (testAttemptViewModel.testAttemptDetails
                .isTest) binding.markedForReviewIv.visibility = View.VISIBLE
        testAttemptViewModel.getQuestionDetails(questionId)?.run {


            posMarks?.let {
                // Shown as a float; e.g. posMarks 4 becomes " + 4.0 ". A null leaves the view as
                // the layout defines it.
                binding.posMarksText.text = " + ${it.toFloat()} "
                binding.posMarksText.visibility = View.VISIBLE
            }
            negMarks?.let {
                binding.negMarksText.text = " - ${it.toFloat()} "
                binding.negMarksText.visibility = View.VISIBLE
            }

            binding.questionNumberText.text = "$questionNumber"
            // Quizzes hide the number badge, and refreshQuestionData still colours it.
            if (testAttemptViewModel.testAttemptDetails.isQuiz) {
                binding.questionNumberText.visibility = View.GONE
            } else {
                binding.questionNumberText.visibility = View.VISIBLE
            }

            if (isBookmarked) {
                binding.bookmarkIv.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.ic_basic_bookmarked
                    )
                )
            } else {
                binding.bookmarkIv.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.ic_bookmark_bold
                    )
                )
            }

            if (isMarkedForReview) {
                binding.markedForReviewIv.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.ic_test_question_marked_for_review
                    )
                )
            } else {
                binding.markedForReviewIv.setImageDrawable(
                    ContextCompat.getDrawable(
                        requireContext(),
                        R.drawable.ic_submit_marked_for_review
                    )
                )
            }

            if (isComp) {
                // Shared by the click and scroll listeners below; true while the view is scrolled
                // to the end, which decides the jump direction.
                var atBottom = false
                binding.jumpLayout.visibility = View.VISIBLE
                val jumpToQuestion = resources.getString(R.string.jump_to_question)
                val jumpToComp = resources.getString(R.string.jump_to_comprehension)
                binding.jumpLayout.setOnClickListener {
                    if (atBottom) {
                        // On older versions the WebView scrolls itself, so paging it stands in for
                        // scrolling the container.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            binding.scrollView.smoothScrollTo(0, 0)
                        } else
                            binding.optionsQuestionsWebview.pageUp(true)
                    } else {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            binding.scrollView.fullScroll(View.FOCUS_DOWN)
                        } else
                            binding.optionsQuestionsWebview.pageDown(true)
                    }
                }
                // An exception while attaching scroll listeners is swallowed; the jump button
                // still works but its label no longer tracks position.
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        // At the bottom the label flips to "jump to comprehension" with an up
                        // arrow, and the early return skips the top check; if the content cannot
                        // scroll at all, the next event sees atBottom true and resets it.
                        binding.scrollView.setOnScrollChangeListener { _, _, _, _, _ ->
                            if (!binding.scrollView.canScrollVertically(1)) {
                                if (!atBottom) {
                                    binding.jumpText.text = jumpToComp
                                    binding.jumpIcon.setImageResource(R.drawable.ic_up_arrow_svg)
                                    atBottom = true
                                    return@setOnScrollChangeListener
                                }
                            }
                            if (!binding.scrollView.canScrollVertically(-1)) {
                                binding.jumpText.text = jumpToQuestion
                                binding.jumpIcon.setImageResource(
                                    R.drawable.ic_analysis_down_arrow
                                )
                                atBottom = false

                            }

                        }
                    } else {
                        // Same bottom/top logic as above, driven by the WebView's own scroll
                        // callback on versions before N.
                        binding.optionsQuestionsWebview.setOnScrollChangedCallback(
                            object : ObservableWebView.OnScrollChangedCallback {
                                override fun onScroll(l: Int, t: Int, oldl: Int, oldt: Int) {
                                    if (!binding.optionsQuestionsWebview.canScrollVertically(
                                            1
                                        )
                                    ) {
                                        if (!atBottom) {
                                            binding.jumpText.text = jumpToComp
                                            binding.jumpIcon.setImageResource(R.drawable.ic_up_arrow_svg)
                                            atBottom = true
                                            return
                                        }
                                    }
                                    if (!binding.optionsQuestionsWebview.canScrollVertically(-1)) {
                                        binding.jumpText.text = jumpToQuestion
                                        binding.jumpIcon.setImageResource(
                                            R.drawable.ic_analysis_down_arrow
                                        )
                                        atBottom = false
                                    }
                                }
                            }
                        )
                    }
                } catch (e: Exception) {
                }
            }

            // Subject-language questions force the instructions view; otherwise the view model
            // decides visibility.
            if (isSubjectLang) {
                testAttemptViewModel.showInstructionsView()
            } else {
                testAttemptViewModel.updateInstructionsVisibility()
            }
        }

        // Quizzes hide the navigator button; tests show it.
        if (testAttemptViewModel.testAttemptDetails.isQuiz) {
            binding.navigatorButton.visibility = View.GONE
        } else {
            binding.navigatorButton.visibility = View.VISIBLE
        }
        binding.questionContent.visibility = View.VISIBLE
        binding.timerText.visibility = View.VISIBLE

        // Runs last so the header is filled before the WebView loads and the badge is coloured.
        refreshQuestionData()
        updateQuestionBackground()
    }

    /**
     * Flips the shared flag, mirrors it into isFirstLoad and the section's markedForReviewList,
     * and sends a "sync" submit with false; returns early if no details exist.
     */
    private fun toggleMarkedForReview() {
        val qDetails = testAttemptViewModel.getQuestionDetails(questionId) ?: return
        qDetails.isMarkedForReview = !qDetails.isMarkedForReview
        if (qDetails.isMarkedForReview) {
            testAttemptViewModel.isFirstLoad.value = true
            binding.markedForReviewIv.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.ic_test_question_marked_for_review
                )
            )
            val sectionDetails = testAttemptViewModel.getSectionDetails(qDetails.sectionNumber)
            sectionDetails?.markedForReviewList?.add(questionId)
            testAttemptViewModel.submitQuestionResponse(questionId, "sync",false)
            // The toast appears only when marking; unmarking is silent.
            ToastUtils.showToast (requireContext(),"Marked For Review")
        } else {
            testAttemptViewModel.isFirstLoad.value = false
            val sectionDetails = testAttemptViewModel.getSectionDetails(qDetails.sectionNumber)
            sectionDetails?.markedForReviewList?.remove(questionId)
            testAttemptViewModel.submitQuestionResponse(questionId, "sync",false)
            binding.markedForReviewIv.setImageDrawable(
                ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.ic_submit_marked_for_review
                )
            )
        }
    }

    private fun saveBookmark(qDetails: QuestionDetails) {
        // entityType is "Quiz" for quizzes and "Test" for all other attempts.
        val questionType = if (testAttemptViewModel.testAttemptDetails.isQuiz) {
            "Quiz"
        } else {
            "Test"
        }
        norraRioViewModel.saveQuestionAttempt(
            questionId = qDetails.questionId,
            attempted = qDetails.isAttempted,
            language = qDetails.questionLang,
            entityTitle = testAttemptViewModel.testName,
            entityType = questionType,
            entityId = testAttemptViewModel.testAttemptDetails.testId
        )
    }

    private fun removeBookmark(questionId: String) {
        // Only the id is posted; the saved-question view model handles removal.
        norraRioViewModel.postRemovedQuestionId(questionId)
    }

    /**
     * Blue circle when the section's attemptedList contains this id, else the theme's skip circle;
     * errors go to Crashlytics instead of crashing the screen.
     */
    private fun updateQuestionBackground() {
        try {
            val qDetails = testAttemptViewModel.getQuestionDetails(questionId) ?: return
            val attemptedList =
                testAttemptViewModel.getSectionDetails(qDetails.sectionNumber)?.attemptedList
            if (attemptedList != null && attemptedList.contains(questionId)) {
                val attemptedBackground = ContextCompat.getDrawable(
                    requireContext(),
                    R.drawable.circle_blue_test
                )
                binding.questionNumberText.background = attemptedBackground
            } else {
                val attemptedBackground = ContextCompat.getDrawable(
                    requireContext(),
                    ThemeUtils.resolveAttr(requireContext(), R.attr.circle_skip_drawable)
                )
                binding.questionNumberText.background = attemptedBackground
            }
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * Replays stored marked responses through onAnswerSelected, then reloads the WebView.
     */
    private fun submitMarkedResponses() {
        val qDetails = testAttemptViewModel.getQuestionDetails(questionId)
        // For multi-answer questions only the first stored response is sent, then the method
        // returns; e.g. ["A","C"] sends just "A".
        if (qDetails?.isMAMCQ == true) {
            val responses = testAttemptViewModel.getQuestionDetails(questionId)?.markedResponses
            if (!responses.isNullOrEmpty()) {
                testAttemptViewModel.onAnswerSelected(
                    message = testAttemptViewModel.getQuestionDetails(questionId)?.markedResponses!![0],
                    questionId = questionId,
                    sectionNumber = testAttemptViewModel.getQuestionDetails(questionId)?.sectionNumber ?: 1,
                    isConnected = NetworkUtils.isConnected(requireContext()),
                    (true)
                )

                refreshQuestionData()
                return
            }
        }
        // A copy: unselecting a numerical answer removes it from the live markedResponses.
        val responses = testAttemptViewModel.getQuestionDetails(questionId)?.markedResponses?.toList()
        // Each response is sent in order; e.g. a numerical ["12.5"] sends "12.5" once. Section and
        // connectivity are re-read for every call.
        responses?.forEach { markedResponse ->
            testAttemptViewModel.onAnswerSelected(
                message = markedResponse,
                questionId = questionId,
                sectionNumber = testAttemptViewModel.getQuestionDetails(questionId)?.sectionNumber
                    ?: 1,
                isConnected = NetworkUtils.isConnected(requireContext()),
                true
            )
        }
        refreshQuestionData()
    }

    private fun refreshQuestionData() {
        testAttemptViewModel.getQuestionDetails(questionId)?.run {
            // Ends with the index of the last option-type element; e.g. [text, non-numerical,
            // numerical] gives 2.
            questionData?.forEachIndexed { index, questionData ->
                if (questionData is GenericOptionNonNumericalData) {
                    lastOptionIndex = index
                } else if (questionData is GenericOptionNumericalData) {
                    lastOptionIndex = index
                }
            }
            if (questionData?.isNotEmpty() == true) {
                // Only the first element is rendered, and only if it is an option type; an empty
                // or null list loads nothing.
                if (questionData!![0] is GenericOptionNumericalData || questionData!![0] is GenericOptionNonNumericalData) {
                    loadOptionWebView(questionData!![0], testAttemptViewModel)
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Saves the last tick before stopping, so the next onResume restarts from it.
        if (countDownTimerViewModel.savedTime != 0L) {
            testAttemptViewModel.updateElapsedTime(questionId, countDownTimerViewModel.savedTime)
        }
        countDownTimerViewModel.stopQuestionTimer()
    }

    override fun onResume() {
        super.onResume()
        // While an auto-submit is pending with cached questions, the timer is not restarted and
        // only the static subtitle shows.
        if (testAttemptViewModel.isAutoSubmitPending && testAttemptViewModel.hasQuestionsCached()) {
            binding.timerText.text = testAttemptViewModel.getSectionSubtitle(
                testAttemptViewModel.getElapsedTime(questionId).toInt()
            )
        } else {
            countDownTimerViewModel.startQuestionTimer(
                testAttemptViewModel.getElapsedTime(questionId),
                testAttemptViewModel.remTime
            )
        }
        // Records this question as the visible one; the state observer compares questionLang to
        // questionId.
        testAttemptViewModel.setQuestionLang(questionId)
        // Mirrors this question's review state, or null when it has no details.
        testAttemptViewModel.isFirstLoad.value = testAttemptViewModel.getQuestionDetails(questionId)?.isMarkedForReview
    }

    companion object {

        /**
         * Factory for creating QuestionFragment instances.
         */
        fun newInstance(
            questionId: String,
            where: String? = null,
            openMode: Int? = null,
            tabType: Int? = null
        ): QuestionFragment {
            val bundle = Bundle().apply {
                putString("question_id", questionId)
                // "where" is stored even when null, so readArguments then leaves source empty.
                putString("where", where)
                // Omitted when null, so readArguments reads 0 for a missing value.
                openMode?.let {
                    putInt("open", it)
                }
                tabType?.let {
                    putInt("t", it)
                }
            }
            return QuestionFragment().apply { arguments = bundle }
        }
    }
}
