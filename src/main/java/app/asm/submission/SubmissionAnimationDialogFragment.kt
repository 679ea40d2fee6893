/*
 * Shows a transparent, full-screen dialog that submits one test section through a view model
 * shared with the host activity, then closes itself once the submission succeeds. newInstance puts
 * the section number in the arguments. onViewCreated reads it, gets the activity-scoped view
 * model, starts observing the submit result, and posts the submission only when there is no saved
 * state. On success the dialog waits 2.5 seconds, sets the shared toast flag and dismisses itself.
 * On error it shows a connection toast and stays open. Loading changes nothing.
 */
package app.asm.submission

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.asmtest.AsmTestSharedViewModel
import app.ui.binding.SubmissionAnimationDialogBinding
import app.ui.util.DimensionUtils
import app.ui.util.ToastUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.test.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SubmissionAnimationDialogFragment : DialogFragment() {

    private lateinit var binding: SubmissionAnimationDialogBinding
    private lateinit var sharedViewModel: AsmTestSharedViewModel

    /**
     * Stays 0 if there are no arguments or the key is missing, because Bundle.getInt returns 0 for
     * an absent key.
     */
    private var sectionNumber: Int = 0

    private fun readArguments() {
        arguments?.let{
            sectionNumber = it.getInt(ASM_TEST_CURRENT_SECTION)
        }
    }

    private fun submitSection() {
        // Nothing is returned here; the outcome arrives later through submitResultLiveData, which
        // initViewModelObserver watches.
        sharedViewModel.postSectionalOrTestSubmit(
            sharedViewModel.buildQuestionResponseBody(
                sectionNumber,
                "submit"
            )
        )
    }
    private fun onSubmissionResult(result: RequestResult<*>) {
        when (result) {
            is RequestResult.Loading -> { }

            is RequestResult.Success -> { lifecycleScope.launch { delay(2500); sharedViewModel.toastLiveData.value = true; dismissAllowingStateLoss() } }

            is RequestResult.Error -> { ToastUtils.showToast(requireContext(), getString(com.dornerio.tbapp.resource_module.R.string.error_unable_to_connect)) }
        }
    }
    private fun initViewModelObserver() {
        // Bound to the view's lifecycle, so a recreated view attaches a new observer and receives
        // the latest value again.
        sharedViewModel.submitResultLiveData.observe(viewLifecycleOwner) { onSubmissionResult(it) }
    }

    private fun initViewModel() {
        // Scoped to the activity, so the host and this dialog share one instance, and a pending
        // result outlives the dialog's recreation.
        sharedViewModel = ViewModelProvider(requireActivity()).get(AsmTestSharedViewModel::class.java)
    }
    /**
     * Order matters: sharedViewModel is lateinit and must be set before the observer uses it.
     */
    private fun init() {
        readArguments()
        initViewModel()
        initViewModelObserver()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_asm_test_submission_animation_dialog, container, false)
        // Must run after binding is assigned, because applyDialogWindowStyle reads binding.root.
        applyDialogWindowStyle()
        return binding.root
    }
    private fun applyDialogWindowStyle() = dialog?.window?.run {
        // Making window transparent
        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Showing dialog box in full screen
        requestFeature(Window.FEATURE_NO_TITLE)
        decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN
        binding.root.systemUiVisibility = (View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN)
        // Reapplies the immersive sticky flags whenever system UI visibility changes, so the bars
        // hide again after the user reveals them.
        decorView.setOnSystemUiVisibilityChangeListener { dialog?.window?.decorView?.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION) }
    }
    override fun onStart() {
        super.onStart()
        dialog?.run {
            // A fixed 400 dp width converted to pixels, with the height matching the parent,
            // applied to the window of the dialog being shown.
            val width = DimensionUtils.dpToPx(400)
            val height = ViewGroup.LayoutParams.MATCH_PARENT
            window?.setLayout(width, height)
        }
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
        // Runs on first view creation only; a recreated view observes the pending result.
        if (savedInstanceState == null) submitSection()
    }

    companion object {
        /**
         * The same key is used to write the argument in newInstance and to read it in
         * readArguments.
         */
        private const val ASM_TEST_CURRENT_SECTION = "current_section_number"
        fun newInstance(sectionNumber: Int): SubmissionAnimationDialogFragment {
            return SubmissionAnimationDialogFragment().apply { arguments = Bundle().also { it.putInt(ASM_TEST_CURRENT_SECTION, sectionNumber) } }
        }
    }
}
