/*
 * Shows a quiz summary, lets the user pick a quiz language, and may run a 3-second auto-start
 * countdown before asking the activity-scoped shared view model to load the quiz state.
 * onViewCreated runs init, which gets the view model, registers observers, wires the retry buttons
 * and builds the timer, and only then calls fetchQuizOverview. Each emission of quizOverviewResult
 * goes through handleRequestResult to the loading, success or error screen. On success the
 * fragment fills the header, chooses a language and decides whether to auto-start. countdownMillis
 * is shared by the timer, cancelAutoStart, onPause and onResume, so a paused countdown resumes
 * with the time it had left.
 */
package app.quiz2

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.content.res.AppCompatResources
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.prefs.AppPrefs
import app.question.webview.TestAttemptSharedViewModel
import app.ui.animation.ProgressBarAnimation
import app.ui.binding.FragmentQuizOverviewBinding
import language.LanguageBottomSheet

import app.ui.util.ToastUtils
import app.ui.util.ViewUtils
import app.ui.util.setThrottledClickListener
import com.dornerio.tbapp.base.BaseFragment
import com.dornerio.tbapp.models.tests.testQuizRevamped.QuizOverviewData
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.test.R

class QuizOverviewFragment : BaseFragment() {

    companion object {
        fun newInstance(): QuizOverviewFragment {
            return QuizOverviewFragment()
        }
    }

    private lateinit var binding: FragmentQuizOverviewBinding
    private lateinit var testAttemptSharedViewModel: TestAttemptSharedViewModel

    /**
     * Set in handleSuccess from the loaded data; onTick reads it to choose between the "Resuming"
     * and "Starting" label.
     */
    private var resumingTest: Boolean = false
    private var progressAnimation: ProgressBarAnimation? = null

    /**
     * Remaining countdown time. 3000 means idle: onFinish and cancelAutoStart reset it to 3000,
     * and onResume restarts a timer only when it is below 3000.
     */
    private var countdownMillis = 3000L
    private lateinit var countDownTimer: CountDownTimer

    /**
     * Hides all three state overlays; handleSuccess calls it last, once the content is filled in.
     */
    private fun hideLoading() {
        binding.loadingState.root.visibility = View.GONE
        binding.noNetworkState.root.visibility = View.GONE
        binding.errorState.root.visibility = View.GONE
    }

    /**
     * initViewModel must run first, because observeViewModel and the timer's onFinish both use the
     * lateinit view model.
     */
    private fun init() {
        initViewModel()
        observeViewModel()
        initNetworkContainer()
        createCountDownTimer()
    }

    /**
     * Both the no-network and the error screens retry by fetching the overview again.
     */
    private fun initNetworkContainer() {
        binding.noNetworkState.retry.setThrottledClickListener {
            retry()
        }

        binding.errorState.retry.setThrottledClickListener {
            retry()
        }
    }

    private fun initViewModel() {
        // Scoped to the activity, so every fragment of that activity that asks for this class gets
        // the same instance.
        testAttemptSharedViewModel = ViewModelProvider(requireActivity())[TestAttemptSharedViewModel::class.java]
    }

    /**
     * Shows the progress bar, label and cancel button. Setting the start button to INVISIBLE
     * rather than GONE keeps its layout space. The timer runs from whatever countdownMillis held
     * when it was created.
     */
    private fun startAutoStart(resuming: Boolean) {

        binding.autoStartProgress.visibility = View.VISIBLE
        countDownTimer.start()
        binding.autoStartTv.visibility = View.VISIBLE
        binding.cancelAutoStart.visibility = View.VISIBLE
        binding.startQuizMb.visibility = View.INVISIBLE

        // Replaces any earlier click listener on the label with an empty one, so taps on it do
        // nothing.
        binding.autoStartTv.setThrottledClickListener { }

        // Fills the bar from 0 to 100 over 3000 ms, which matches the full countdown length.
        progressAnimation = ProgressBarAnimation(binding.autoStartProgress, 0f, 100f).apply {
            duration = 3000
        }
        binding.autoStartProgress.startAnimation(progressAnimation)
    }

    /**
     * Runs after every successful load and re-registers all three click listeners with the current
     * language list.
     */
    private fun setupLanguageSelection(languages: List<String>) {
        binding.selectLanguageCv.setThrottledClickListener {
            val bundle = Bundle().apply {
                putStringArrayList("LanguageInfo", languages as ArrayList<String>)
                putString("SelectedLanguage", testAttemptSharedViewModel.getSelectedLangDataName())
                putBoolean("HideNavigation", false)
                putBoolean("preferred_lang", true)
            }
            LanguageBottomSheet.newInstance(bundle).show(
                childFragmentManager,
                "ChooseLanguageBottomSheetFragment"
            )
            // Opening the picker stops any running countdown, so the quiz does not start while the
            // sheet is open.
            cancelAutoStart()
        }

        binding.startQuizMb.setThrottledClickListener {
            // Blocks the start only when no language is chosen and more than one is offered. With
            // one or zero languages, the start goes ahead even if the selection is blank.
            if (testAttemptSharedViewModel.selectedLangLiveData.value.isNullOrBlank() && languages.size > 1
            ) {

                val v = requireContext().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
                // On API 26 and above, a 500 ms one-shot VibrationEffect is used. Older devices
                // fall back to the long-duration overload.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    v.vibrate(
                        VibrationEffect.createOneShot(
                            500,
                            VibrationEffect.DEFAULT_AMPLITUDE
                        )
                    )
                } else {// This method was deprecated in API level 26.
                    v.vibrate(500)
                }
                ToastUtils.showToast(
                    requireContext(),
                    getString(com.dornerio.tbapp.resource_module.R.string.pls_choose_lang)
                )
                return@setThrottledClickListener
            }

            // The string argument tells the view model which screen asked for the load.
            testAttemptSharedViewModel.loadStateData("source_quiz_overview_fragment")
        }

        binding.cancelAutoStart.setThrottledClickListener {
            cancelAutoStart()
        }
    }

    /**
     * Builds a timer for countdownMillis that ticks every 1000 ms. It is rebuilt in onResume so a
     * paused countdown continues with only its remaining time.
     */
    private fun createCountDownTimer() {
        countDownTimer = object : CountDownTimer(countdownMillis, 1000) {
            override fun onFinish() {
                // Resetting to 3000 marks the countdown as finished, so a later onResume will not
                // start it again.
                countdownMillis = 3000L
                testAttemptSharedViewModel.loadStateData("source_quiz_overview_fragment")
            }

            override fun onTick(millisUntilFinished: Long) {
                countdownMillis = millisUntilFinished
                if (resumingTest) {
                    // The shown number is the seconds rounded up. At 2400 ms left, 2400 / 1000 = 2
                    // and 2 + 1 = 3. At 400 ms left, it shows 1.
                    binding.autoStartTv.text = "Resuming Quiz in ${(millisUntilFinished / 1000) + 1}"
                } else {
                    binding.autoStartTv.text = "Starting Quiz in ${(millisUntilFinished / 1000) + 1}"
                }
            }
        }
    }

    /**
     * The result is not returned here; it arrives through the quizOverviewResult observer.
     */
    private fun fetchQuizOverview() {
        testAttemptSharedViewModel.loadQuizOverview()
    }

    /**
     * Shows only the no-network overlay with its animation, plus an error toast.
     */
    private fun onNetworkError(throwable: Throwable) {
        throwable.printStackTrace()
        binding.loadingState.root.visibility = View.GONE
        binding.noNetworkState.root.visibility = View.VISIBLE
        binding.errorState.root.visibility = View.GONE
        ViewUtils.animate(binding.noNetworkState.stateView)
        ToastUtils.showErrorToast(
            requireContext(),
            getString(com.dornerio.tbapp.resource_module.R.string.network_not_found)
        )
    }

    /**
     * Shows only the error overlay; the toast text comes from NetworkErrorHandler for the given
     * throwable.
     */
    private fun onServerError(throwable: Throwable) {
        binding.loadingState.root.visibility = View.GONE
        binding.noNetworkState.root.visibility = View.GONE
        binding.errorState.root.visibility = View.VISIBLE
        ViewUtils.animate(binding.errorState.stateView)
        val errorMessage =
            NetworkUtils.NetworkErrorHandler.getErrorMessage(requireContext(), throwable)
        ToastUtils.showErrorToast(requireContext(), errorMessage)
    }

    private fun observeViewModel() {

        // Both observers are bound to the view lifecycle, so they stop when the view is destroyed
        // and are registered again with the next view.
        testAttemptSharedViewModel.quizOverviewResult.observe(viewLifecycleOwner) {
            onResultChanged(it)
        }

        testAttemptSharedViewModel.selectedLangLiveData.observe(viewLifecycleOwner) {
            onSelectedLanguageChanged(it)
        }

    }

    private fun onResultChanged(result: RequestResult<*>) {
        handleRequestResult(result)
    }

    /**
     * Any change, including null, re-tints the start button and shows the value as the selected
     * language.
     */
    private fun onSelectedLanguageChanged(lang: String?) {
        binding.startQuizMb.setBackgroundTintList(
            AppCompatResources.getColorStateList(
                requireContext(),
                com.dornerio.tbapp.resource_module.R.color.dodger_blue
            )
        )
        binding.selectedLanguageTv.text = lang
    }

    private fun retry() {
        fetchQuizOverview()
    }

    private fun handleRequestResult(result: RequestResult<*>) {
        when (result) {
            is RequestResult.Loading -> {
                onLoading()
            }
            is RequestResult.Success -> {
                handleSuccess(result)
            }
            is RequestResult.Error -> {
                handleError(result)
            }
        }
    }

    private fun showLoading() {
        binding.loadingState.root.visibility = View.VISIBLE
        binding.noNetworkState.root.visibility = View.GONE
        binding.errorState.root.visibility = View.GONE
    }

    /**
     * Chooses the screen by current connectivity, not by the error type. For example, any failure
     * while the device is offline shows the no-network screen.
     */
    private fun handleError(error: RequestResult.Error<*>) {
        val throwable = error.throwable

        if (NetworkUtils.isNetworkAvailable(requireContext())) {
            onServerError(throwable)
        } else {
            onNetworkError(throwable)
        }
    }

    private fun onLoading() {
        showLoading()
    }

    private fun handleSuccess(result: RequestResult.Success<*>) {
        // Throws ClassCastException if the success payload is not QuizOverviewData.
        val quizOverviewData = result.data as QuizOverviewData

        binding.quizHeader.visibility = View.VISIBLE
        // The live tag is only ever made visible here, never hidden.
        if (quizOverviewData.isLive) {
            binding.liveTag.visibility = View.VISIBLE
        }
        binding.quizNameTv.text = quizOverviewData.quizName
        binding.quizNameTv.visibility = View.VISIBLE
        binding.quizInfoDivider.visibility = View.VISIBLE
        binding.questionCountLabel.visibility = View.VISIBLE
        binding.questionCountTv.text = quizOverviewData.questionCount.toString()
        binding.questionCountTv.visibility = View.VISIBLE
        binding.marksLabel.visibility = View.VISIBLE
        binding.marksTv.text = quizOverviewData.marks.toString()
        binding.marksTv.visibility = View.VISIBLE
        binding.timeLabel.visibility = View.VISIBLE
        binding.timeTv.text = quizOverviewData.time.toString()
        binding.timeTv.visibility = View.VISIBLE
        binding.quizInfoFooter.visibility = View.VISIBLE

        resumingTest = quizOverviewData.resumingTest

        // For a resumed attempt, the last attempted language is restored into the shared
        // selection.
        if (quizOverviewData.resumingTest && quizOverviewData.lastAttemptedQuizLanguage.isNotBlank()) {
            testAttemptSharedViewModel.selectedLangLiveData.value =
                quizOverviewData.lastAttemptedQuizLanguage
        }

        binding.startQuizMb.visibility = View.VISIBLE
        // With several languages, the picker is shown. Auto-start happens only if a last attempted
        // language exists, or if the stored preferred language is among those offered. Otherwise
        // the user has to pick a language and press start. One language is selected automatically
        // and zero languages skip selection; both of these auto-start.
        if (quizOverviewData.languageInfo.size > 1) {
            binding.selectLanguageCv.visibility = View.VISIBLE
            if (quizOverviewData.lastAttemptedQuizLanguage.isBlank()) {
                val preferredQuizLang = AppPrefs.getPreferredQuizLang() ?: ""
                if (preferredQuizLang.isNotBlank() && quizOverviewData.languageInfo.contains(
                        preferredQuizLang
                    )
                ) {
                    testAttemptSharedViewModel.selectedLangLiveData.value = preferredQuizLang
                    binding.selectedLanguageTv.text = preferredQuizLang
                    // Only this preferred-language path sets the shared view model's finished
                    // flag.
                    testAttemptSharedViewModel.finished = true
                    startAutoStart(quizOverviewData.resumingTest)
                }
            } else {
                testAttemptSharedViewModel.selectedLangLiveData.value =
                    quizOverviewData.lastAttemptedQuizLanguage
                startAutoStart(quizOverviewData.resumingTest)
            }
        } else if (quizOverviewData.languageInfo.size == 1) {
            testAttemptSharedViewModel.selectedLangLiveData.value = quizOverviewData.languageInfo[0]

            startAutoStart(quizOverviewData.resumingTest)
        } else {
            binding.startQuizMb.setBackgroundTintList(
                AppCompatResources.getColorStateList(
                    requireContext(),
                    com.dornerio.tbapp.resource_module.R.color.dodger_blue
                )
            )

            startAutoStart(quizOverviewData.resumingTest)
        }

        // quizCTA is used as a string resource id.
        binding.startQuizMb.text = getString(quizOverviewData.quizCTA)

        setupLanguageSelection(quizOverviewData.languageInfo)
        hideLoading()
    }

    /**
     * Resets countdownMillis to 3000 so onResume treats the countdown as idle, and brings back the
     * start button.
     */
    private fun cancelAutoStart() {
        countDownTimer.cancel()
        countdownMillis = 3000L
        progressAnimation?.cancel()
        binding.autoStartProgress.visibility = View.GONE
        binding.autoStartTv.visibility = View.GONE
        binding.cancelAutoStart.visibility = View.GONE
        binding.startQuizMb.visibility = View.VISIBLE
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Inflates the data-binding layout that all the binding fields below refer to.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_quiz_overview, container, false)
        return binding.root
    }

    override fun onPause() {
        // Only stops the timer. countdownMillis keeps the last tick value, which onResume uses to
        // continue.
        countDownTimer.cancel()
        super.onPause()
    }

    override fun onResume() {
        // A new timer is built from the saved remaining time. A countdown still at the initial
        // 3000 ms stays idle until startAutoStart runs.
        // Only restart a countdown that had already begun ticking
        if (countdownMillis < 3000L) {
            // The old timer is cancelled before a new one is built, so two countdowns never fire
            // onFinish. Example: paused with 1800 ms left, a new 1800 ms timer starts.
            countDownTimer.cancel()
            createCountDownTimer()
            countDownTimer.start()
        }
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // init has to come before the fetch, because fetchQuizOverview uses the lateinit view
        // model that init assigns.
        init()
        fetchQuizOverview()
    }
}
