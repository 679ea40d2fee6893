package pausetest.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import app.events.FooterTextState
import app.events.FooterTextEvent
import app.question.webview.TestAttemptSharedViewModel
import app.ui.binding.FragmentPauseTestBinding
import app.ui.util.setThrottledClickListener
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.models.tests.asm.Data
import com.dornerio.tbapp.models.tests.asm.PostQuestionSyncResponse
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.test.R

/**
 * Confirms pausing or submitting the attempt, then dismisses itself when the shared ViewModel
 * reports a sync response or navigation change.
 */
class PauseTestDialog : DialogFragment() {

    private lateinit var binding: FragmentPauseTestBinding
    private lateinit var testAttemptSharedViewModel: TestAttemptSharedViewModel
    /**
     * Stays false unless the "is_submitting" argument is true.
     */
    private var isSubmitting: Boolean = false
    val isAnswerAllowedSubmitting: Boolean
        get() = isSubmitting

    companion object {
        /**
         * Creates a new instance of the [PauseTestDialog] class with the specified parameters.
         *
         * @param currentSectionNumber An integer representing the current section number.
         * @param isSubmitting A Boolean indicating whether the dialog asks to submit instead of pausing.
         * @return A new instance of [PauseTestDialog].
         */
        fun newInstance(currentSectionNumber: Int, isSubmitting: Boolean ): PauseTestDialog {
            return PauseTestDialog().apply {
                // Keys must match the ones readArguments reads.
                val bundle = Bundle().apply {
                    putInt("current_section_number", currentSectionNumber)
                    putBoolean("is_submitting", isSubmitting)
                }
                arguments = bundle
            }
        }
    }


    /**
     * Reads the fragment arguments and sets the values of the private variables.
     */
    private fun readArguments() {
        // getBoolean yields false for a missing key.
        arguments?.apply {
            // Retrieve the boolean value for isSubmitting
            isSubmitting = getBoolean("is_submitting")
        }
    }

    private fun setupButtons() {

        binding.proceedMb.setThrottledClickListener {
            // Live tests and submit requests both submit; otherwise the attempt is synced as a
            // pause. setNormalCalculator gets true only for non-live tests.
            if (testAttemptSharedViewModel.isLiveTest || isSubmitting) {
                if (NetworkUtils.isNetworkAvailable(requireContext())) {
                    testAttemptSharedViewModel.submitQuestionResponse(
                        testAttemptSharedViewModel.questionLang,
                        "submit",
                        true,
                    )
                } else {
                    testAttemptSharedViewModel.setNormalCalculator(!testAttemptSharedViewModel.isLiveTest)
                }
            } else {
                if (NetworkUtils.isNetworkAvailable(requireContext())) {
                    testAttemptSharedViewModel.submitQuestionResponse(
                        testAttemptSharedViewModel.questionLang,
                        "sync",
                        true,
                    )
                    // The pause event is tracked only when the sync request is sent.
                    trackPauseEvent()
                } else {
                    testAttemptSharedViewModel.setNormalCalculator(!testAttemptSharedViewModel.isLiveTest)
                }
            }

        }

        binding.cancelMb.setThrottledClickListener {
            dismiss()
        }
    }

    /**
     * Sets the dialog message based on the provided test attempt details.
     */
    private fun setDialogMessage() {
        // Check if either isLiveTest or isSubmitting is true
        if (testAttemptSharedViewModel.isLiveTest || isSubmitting) {
            // If isLiveTest or isSubmitting is true, check if the test is a test or a quiz
            if (testAttemptSharedViewModel.testAttemptDetails.isTest) {
                // If the test is a test, set the dialog message to "Are you sure you want to submit the test?"
                binding.pauseMessage.text = "Are you sure you want to submit the test?"
            }
            // Separate checks, so if both flags are true the quiz text wins; if neither is, the
            // layout's text stays.
            if (testAttemptSharedViewModel.testAttemptDetails.isQuiz) {
                // If the test is a quiz, set the dialog message to "Are you sure you want to submit the quiz?"
                binding.pauseMessage.text = "Are you sure you want to submit the quiz?"
            }
        } else {
            // If both isLiveTest and isSubmitting are false, check if the test is a test or a quiz
            if (testAttemptSharedViewModel.testAttemptDetails.isTest) {
                // If the test is a test, set the dialog message to "Are you sure you want to pause the test?"
                binding.pauseMessage.text = "Are you sure you want to pause the test?"
            }
            if (testAttemptSharedViewModel.testAttemptDetails.isQuiz) {
                // If the test is a quiz, set the dialog message to "Are you sure you want to pause the quiz?"
                binding.pauseMessage.text = "Are you sure you want to pause the quiz?"
            }
        }
    }

    private fun init() {
        // The ViewModel must be set before observers and click handlers touch the lateinit
        // property, or it throws.
        readArguments()
        initViewModel()
        observeViewModel()
        setupButtons()

    }



    /**
     * Initializes the ViewModel for the dialog fragment.
     *
     * This method retrieves the ViewModel associated with the parent activity of the dialog fragment.
     * It uses the [ViewModelProvider] to obtain an instance of [TestAttemptSharedViewModel].
     *
     * @see TestAttemptSharedViewModel
     */
    private fun initViewModel() {
        testAttemptSharedViewModel = ViewModelProvider(requireActivity()).get(TestAttemptSharedViewModel::class.java)
    }


    /**
     * Sets up observers for the ViewModel LiveData.
     */
    private fun observeViewModel() {
        // Tied to viewLifecycleOwner, so observers stop with the view; any sync response closes
        // the dialog.
        testAttemptSharedViewModel.syncResponse.observe(viewLifecycleOwner) { result ->
            onSyncResponse(result)
        }
        testAttemptSharedViewModel.isNavigating.observe(viewLifecycleOwner) { isNavigating ->
            onSubmitResult(isNavigating)
        }
    }

    private fun onSyncResponse(it: PostQuestionSyncResponse) {
        dismiss()
    }

    private fun onSubmitResult(it: Boolean?) : Unit{
        // Dismisses for any value, including null.
        dismiss()
    }


    private fun trackPauseEvent(){
                // Null or empty testName, courseTag and target leave those fields at their
                // defaults.
                FooterTextState().apply {
                    category = testAttemptSharedViewModel.testAttemptDetails.category
                    text = "Pause Test"
                    testAttemptId = testAttemptSharedViewModel.testAttemptDetails.testId
                    testAttemptSharedViewModel.testAttemptDetails.testName?.takeIf { it.isNotEmpty() }?.let {
                        testName = it
                    }
                    pageName = testAttemptSharedViewModel.getScreenName()
                    testAttemptSharedViewModel.courseTag?.takeIf { it.isNotEmpty() }?.let {
                        courseTag = it
                    }
                    testAttemptSharedViewModel.testAttemptDetails.target?.takeIf { it.isNotEmpty() }?.let {
                        targetTitles = Data.getTargetTitlesString(testAttemptSharedViewModel.testAttemptDetails.target)
                    }
                    testType = testAttemptSharedViewModel.getTestType()
                    // Sent from inside apply, so this is the filled FooterTextState.
                    Analytics.trackEvent(FooterTextEvent(this), context)
                }

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // Not attached to container here; the dialog attaches the root itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_pause_test, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()

        // Full-screen, transparent window so only the inflated layout's drawing shows.
        dialog?.apply {
            window?.setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs here because viewLifecycleOwner exists only after onCreateView; setDialogMessage
        // needs the ViewModel and arguments that init sets.
        init()
        setDialogMessage()
    }


}
