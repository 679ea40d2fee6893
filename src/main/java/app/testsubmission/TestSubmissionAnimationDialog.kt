/*
 * Full-screen transparent dialog that shows the submission animation and, once the shared
 * test-attempt state reports "submit", waits 2500 ms and then sets the navigation flag. The view
 * model is scoped to the activity, so lastSyncedQuestion and isNavigating live on the same
 * instance the host screens use.
 */
package app.testsubmission

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider

import app.question.webview.TestAttemptSharedViewModel

import app.ui.binding.TestSubmissionAnimationBinding

import com.dornerio.tbapp.test.R

class TestSubmissionAnimationDialog: DialogFragment() {

    private lateinit var binding: TestSubmissionAnimationBinding
    private lateinit var testAttemptSharedViewModel: TestAttemptSharedViewModel

    companion object {

        fun create(): TestSubmissionAnimationDialog {
            val fragment = TestSubmissionAnimationDialog()
            return fragment
        }
    }

    private fun observeSubmitResult() {
        // The observer is tied to the view lifecycle and stops when the dialog's view is
        // destroyed.
        testAttemptSharedViewModel.lastSyncedQuestion.observe(viewLifecycleOwner) { onSubmitResult(it) }
    }

    private fun onSubmitResult(status: String?) {
        // Any other status, null included, is ignored; each "submit" emission schedules its own
        // delayed call.
        if (status == "submit") {
            Handler(Looper.getMainLooper()).postDelayed(::completeSubmission, 2500)
        }
    }

    private fun completeSubmission() {
        testAttemptSharedViewModel.isNavigating.value = true
    }

    private fun init() {
        // initViewModel must run first, because observeSubmitResult reads the lateinit view model
        // field.
        initViewModel()
        observeSubmitResult()
    }

    private fun initViewModel() {
        testAttemptSharedViewModel = ViewModelProvider(requireActivity()).get(TestAttemptSharedViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_test_submission_animation_dialog, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Runs in onStart, when the dialog window exists, to make it fill the screen with a
        // cleared background.
        dialog?.run {
            window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Called from onViewCreated, not onCreateView, because observing needs viewLifecycleOwner.
        init()
    }
}
