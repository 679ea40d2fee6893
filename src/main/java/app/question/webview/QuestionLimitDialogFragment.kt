/*
 * Warns that the current section's limit on attempted questions is reached and offers a way on:
 * submitting the quiz or test, or moving to the next section. It takes a question id, looks up
 * that question's section in the activity-scoped TestAttemptSharedViewModel, and uses the section
 * count to pick the button label and action. The question id must be read before the view model is
 * used, and the view model must be fetched before the button is updated, which is the order init
 * follows.
 */
package app.question.webview

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import app.ui.binding.ExceededDialogBinding
import app.ui.util.ThrottleListeners
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.test.R
import pausetest.dialog.PauseTestDialog

class QuestionLimitDialogFragment : DialogFragment() {

    private lateinit var binding: ExceededDialogBinding

    private lateinit var testAttemptSharedViewModel: TestAttemptSharedViewModel
    /**
     * Set only by readArguments; reading it before then, or when no arguments were supplied,
     * throws because it is lateinit.
     */
    private lateinit var questionId:String



    companion object {
        fun newInstance(questionId : String): QuestionLimitDialogFragment {
            val dialogFragment = QuestionLimitDialogFragment()
            val args = Bundle()
            args.putString("questionID",questionId)
            dialogFragment.arguments = args
            return dialogFragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding =
            DataBindingUtil.inflate(
                inflater,
                R.layout.max_attemptable_questions_exceeded_dialog, container, false
            )

        return binding.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    private fun submitIfConnected(){
        if(NetworkUtils.isConnected(requireContext())){
            val questionDetails= testAttemptSharedViewModel.getQuestionDetails(questionId)
            // Publishes the question's section number on sectionIndex for the other observers of
            // the shared view model.
            testAttemptSharedViewModel.sectionIndex.value = questionDetails?.sectionNumber

        } else {
            Toast.makeText(context, "Internet Not Connected!", Toast.LENGTH_SHORT).show()
        }
    }

    private fun readArguments() {

        arguments?.let {
            val options = it.getString("questionID", "")

            if(options.isNullOrEmpty()) {
                // A present but empty id is rejected here, when the dialog is set up, rather than
                // failing later on lookup.
                throw IllegalArgumentException("Question Id null or empty")
            } else {
                questionId = options
            }
        }
    }

    private fun dismissOnClick(view: View){
        this.dismiss()
    }

    private fun init(){
        readArguments()
        makeDialogTransparent()
        initClickListeners()
        // Must run before updateSubmitButton, which reads the view model.
        initViewModel()
        updateSubmitButton()
    }

    private fun initClickListeners() {
        binding.closeBtn.setOnClickListener(this::dismissOnClick)
        // updateSubmitButton runs later and, for a quiz or the last section, hands submitBtn to
        // ThrottleListeners with a pause-dialog action.
        binding.submitBtn.setOnClickListener(this::onSubmitClicked)
        binding.cancelBtn.setOnClickListener(this::onCloseClicked)
    }

    private fun initViewModel() {
        // Scoped to the activity, so any fragment of the same activity gets this same instance and
        // its attempt state.
        testAttemptSharedViewModel = ViewModelProvider(requireActivity()).get(
            TestAttemptSharedViewModel::class.java
        )
    }

    private fun onSubmitClicked(view: View){
        // The dialog closes even when offline, after the toast is shown.
        submitIfConnected()
        this.dismiss()
    }

    private fun onCloseClicked(view: View){
        this.dismiss()
    }

    private fun updateSubmitButton(){
        val questionDetails = testAttemptSharedViewModel.getQuestionDetails(questionId)?.sectionNumber

        questionDetails?.let { itemNumber ->
            val count = testAttemptSharedViewModel.testAttemptDetails.sectionDetailsHashMap.size

            when {
                testAttemptSharedViewModel.testAttemptDetails.isQuiz -> {
                    binding.submitBtn.text = "Submit Quiz"
                    ThrottleListeners.setThrottledClickListener(binding.submitBtn) {
                        showPauseDialog(itemNumber)
                    }
                }
                // Example: with three sections, a question in section 3 gives 3 <= 3, so it offers
                // Submit Test; section 2 falls through to Next Section.
                count <= itemNumber -> {
                    binding.submitBtn.text = "Submit Test"
                    ThrottleListeners.setThrottledClickListener(binding.submitBtn) {
                        showPauseDialog(itemNumber)
                    }
                }
                else -> {
                    // Keeps the listener from initClickListeners, so the click goes through
                    // onSubmitClicked.
                    binding.submitBtn.text = "Next Section"
                }
            }

            testAttemptSharedViewModel.getSectionDetails(itemNumber)?.let {  sectionDetail->
                var attemptQuestionLimit=sectionDetail.maxAttemptableCount
                binding.messageText.text="You can not attempt more than ${attemptQuestionLimit} questions in this section."
            }
        }
    }


    private fun makeDialogTransparent() {

        dialog?.window?.setBackgroundDrawable(
            ColorDrawable(
                Color.TRANSPARENT
            )
        )
    }



    private fun showPauseDialog(itemNumber:Int): Unit {
        val pauseDialog = PauseTestDialog.newInstance(itemNumber, true)
        // Shown on the parent manager because this dialog dismisses itself next, and its child
        // fragments would go with it.
        pauseDialog.show(parentFragmentManager, "PauseTestFragment")
        this.dismiss()
    }
}
