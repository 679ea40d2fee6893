/*
 * A full-screen dialog that lists question navigation items for the current section and then
 * either submits that section or starts the whole-test submission animation. onViewCreated reads
 * the arguments, takes view models scoped to the host activity, and asks for list data through
 * getASMTestSubmitDialogData. The answer comes back on submitDialogDataLiveData and switches the
 * view between loading, no-network, server-error and list states. Each countdown tick redraws the
 * list, and a sectional submit result is handled once and then cleared.
 */
package asm.test.submit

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
import androidx.recyclerview.widget.LinearLayoutManager
import app.asm.submission.SubmissionAnimationDialogFragment
import app.asmtest.AsmTestSharedViewModel
import app.asmtest.CountDownViewModel
import app.questionnavigation.ASMTestQuestionNavigationAdapter
import app.ui.ext.showToast
import app.ui.binding.FragmentAsmTestSubmitDialogBinding
import app.ui.ext.toRefreshable
import app.ui.util.ToastUtils
import app.ui.util.fadeIn
import app.ui.util.setThrottledClickListener
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.resource_module.R

class AsmTestSubmitDialog : DialogFragment() {

    private lateinit var binding: FragmentAsmTestSubmitDialogBinding
    /**
     * With no arguments these stay 0, 0 and false, so currentSectionNumber == totalSections holds
     * (0 == 0) and proceed takes the whole-test path.
     */
    private var currentSectionNumber: Int = 0
    private var totalSections: Int = 0
    private var isSubmittingTest = false
    private lateinit var asmTestSharedViewModel: AsmTestSharedViewModel
    private lateinit var countDownTimerViewModel: CountDownViewModel
    private lateinit var adapter: ASMTestQuestionNavigationAdapter

    companion object {
        /**
         * The bundle keys must match the ones readArguments reads, or the fields keep their
         * defaults.
         */
        fun newInstance(
            sectionNumber: Int,
            totalSections: Int,
            isSubmittingTest: Boolean
        ): AsmTestSubmitDialog {
            val fragment = AsmTestSubmitDialog()
            val args = Bundle()
            args.putBoolean("is_submitting_test", isSubmittingTest)
            args.putInt("current_section_number", sectionNumber)
            args.putInt("total_sections", totalSections)
            fragment.arguments = args
            return fragment
        }
    }

    // keeps the dialog immersive whenever the system bars change visibility
    private fun onSystemUiVisibilityChanged(_visibility: Int) {
        // Puts the immersive flags back on every visibility change, whatever value is passed in.
        dialog?.window?.decorView?.systemUiVisibility =
            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
    }

    /**
     * Called only after list data arrives; it is the one path that makes the recycler visible
     * again after showLoading hid it.
     */
    private fun hideLoading() {
        binding.loadingState.root.visibility = View.GONE
        binding.noNetworkState.root.visibility = View.GONE
        binding.errorState.root.visibility = View.GONE
        binding.recyclerView.visibility = View.VISIBLE
    }

    /**
     * Order matters: readArguments must run before updateSubmitText and setupSubmitButtons, which
     * read its flags, and initViewModel must run before setupRecyclerView and observeViewModels,
     * which use the view models.
     */
    private fun init() {
        readArguments()
        initViewModel()
        setupRecyclerView()
        observeViewModels()
        updateSubmitText()
        initNetworkContainer()
        setupSubmitButtons()
    }

    private fun initNetworkContainer() {
        binding.noNetworkState.retry.setThrottledClickListener { retry() }
        binding.errorState.retry.setThrottledClickListener { retry() }
    }

    private fun initViewModel() {
        asmTestSharedViewModel =
            ViewModelProvider(requireActivity())[AsmTestSharedViewModel::class.java]
        countDownTimerViewModel =
            ViewModelProvider(requireActivity())[CountDownViewModel::class.java]
    }

    private fun readArguments() {
        // A missing key reads as false or 0.
        arguments?.let { isSubmittingTest = it.getBoolean("is_submitting_test") }
        arguments?.let { currentSectionNumber = it.getInt("current_section_number") }
        arguments?.let { totalSections = it.getInt("total_sections") }
    }

    private fun setupSubmitButtons() {
        binding.submitLayout.cancelMb.setThrottledClickListener {
            // Clears the shared section navigator before closing, as the success path in
            // onSubmitResult does.
            asmTestSharedViewModel.setSectionNavigator(null)
            dismiss()
        }

        binding.submitLayout.proceedMb.setThrottledClickListener {

            // Check if last section or full test submission
            if (currentSectionNumber == totalSections || isSubmittingTest || asmTestSharedViewModel.isTestPaused) {
                // The timer is stopped and time-up is set first; once isTimeUp is true,
                // onSubmitResult ignores every later result.
                countDownTimerViewModel.cancelTimer()
                asmTestSharedViewModel.setTimeUp(true)
                val submissionAnimationDialogFragment =
                    SubmissionAnimationDialogFragment.newInstance(currentSectionNumber)
                submissionAnimationDialogFragment.show(
                    parentFragmentManager,
                    "ASMTestSubmissionAnimationDialogFragment"
                )
                // The animation dialog is shown on parentFragmentManager before this one closes.
                dismiss()
            } else {
                // Submit current section only
                asmTestSharedViewModel.postSectionalOrTestSubmit(
                    asmTestSharedViewModel.buildQuestionResponseBody(
                        currentSectionNumber,
                        "sectionalSubmit"
                    )
                )
            }
        }
    }

    private fun fetchSections() {
        // Nothing is returned here; the result reaches onSectionResult through
        // submitDialogDataLiveData.
        asmTestSharedViewModel.getASMTestSubmitDialogData(currentSectionNumber)
    }

    // container view state helper
    private fun onNetworkError(e1: Throwable) {
        // The recycler's visibility is not touched here, so after showLoading it stays hidden
        // behind the no-network state.
        e1.printStackTrace()
        binding.loadingState.root.visibility = View.GONE
        binding.noNetworkState.root.visibility = View.VISIBLE
        binding.errorState.root.visibility = View.GONE
        binding.noNetworkState.message.fadeIn()
        requireContext().showToast(getString(R.string.network_not_found))
    }

    private fun onServerError(e1: Throwable) {
        binding.loadingState.root.visibility = View.GONE
        binding.noNetworkState.root.visibility = View.GONE
        binding.errorState.root.visibility = View.VISIBLE
        binding.errorState.message.fadeIn()
        // The toast text comes from NetworkErrorHandler for the given throwable, while the error
        // container shows its own message.
        requireContext().showToast(NetworkUtils.NetworkErrorHandler.getErrorMessage(requireContext(), e1))
    }

    private fun setupRecyclerView() {
        with(binding.recyclerView) {
            layoutManager =
                LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            // The adapter is created only once per fragment instance, and it needs both view
            // models, so initViewModel must already have run.
            if (!this@AsmTestSubmitDialog::adapter.isInitialized) {
                this@AsmTestSubmitDialog.adapter = ASMTestQuestionNavigationAdapter(
                    asmTestSharedViewModel,
                    countDownTimerViewModel
                )
                binding.recyclerView.adapter = this@AsmTestSubmitDialog.adapter
            }
        }
    }

    private fun updateSubmitText() {
        // Not submitting and not paused gives submit_section, and every other case gives
        // submit_test.
        binding.submitLayout.submitText.text = if (!isSubmittingTest) {
            if (!asmTestSharedViewModel.isTestPaused) {
                getString(R.string.submit_section)
            } else {
                getString(R.string.submit_test)
            }
        } else {
            getString(R.string.submit_test)
        }
    }

    private fun observeViewModels() {
        // The observers are tied to viewLifecycleOwner, so they stop when the dialog's view is
        // destroyed.
        asmTestSharedViewModel.submitDialogDataLiveData.observe(viewLifecycleOwner) {
            onSectionResult(it)
        }
        countDownTimerViewModel.timerText.observe(viewLifecycleOwner) {
            onCountdownChanged(it)
        }
        asmTestSharedViewModel.submitResultLiveData.toRefreshable().observe(viewLifecycleOwner) {
            onSubmitResult(it)
        }
    }

    private fun retry() {
        // Reload dialog contents
        fetchSections()
    }

    private fun onSectionResult(requestResult: RequestResult<*>?) {
        // The !! throws if this LiveData ever emits null.
        dispatchRequestResult(requestResult!!)
    }

    private fun showLoading() {
        binding.loadingState.root.visibility = View.VISIBLE
        binding.noNetworkState.root.visibility = View.GONE
        binding.errorState.root.visibility = View.GONE
        binding.recyclerView.visibility = View.GONE
    }

    private fun onCountdownChanged(s: String?) {
        // The text itself is ignored; every tick rebinds all rows, and the adapter reads the timer
        // view model it was given.
        adapter.notifyDataSetChanged()
    }

    private fun onSubmitResult(result: RequestResult<*>?) {
        // On these early returns the LiveData is not reset to null.
        if (result == null || asmTestSharedViewModel.isTimeUp) return
        when (result) {
            is RequestResult.Loading -> {
                // Loading only shows the spinner container; the list stays as it was.
                binding.loadingState.root.visibility = View.VISIBLE
            }

            is RequestResult.Success -> {
                // Flags the shared view model to show a toast, then clears the navigator before
                // closing.
                asmTestSharedViewModel.toastLiveData.value = true
                asmTestSharedViewModel.setSectionNavigator(null)
                dismiss()
            }

            is RequestResult.Error -> {
                binding.loadingState.root.visibility = View.GONE
                ToastUtils.showErrorToast(
                    requireContext(),
                    getString(R.string.error_unable_to_connect)
                )
            }
        }
        // Clearing the value means the same result is not handled again when it is observed later.
        asmTestSharedViewModel.submitResultLiveData.value = null
    }

    private fun dispatchRequestResult(requestResult: RequestResult<*>) {
        when (requestResult) {
            is RequestResult.Loading -> onLoading()
            is RequestResult.Success -> handleSuccess(requestResult)
            is RequestResult.Error -> handleError(requestResult)
        }
    }

    private fun handleError(error: RequestResult.Error<*>) {
        val err = error.throwable
        // Connectivity is checked when the error arrives: with a network it counts as a server
        // error, without one as a no-network error.
        if (NetworkUtils.isNetworkAvailable(requireContext())) onServerError(err) else onNetworkError(err)
    }

    private fun onLoading() {
        showLoading()
    }

    private fun handleSuccess(success: RequestResult.Success<*>) {
        // Success data must be a list, or the cast throws ClassCastException.
        adapter.submitList(success.data as MutableList<*>)
        hideLoading()
    }

    private fun setupDialogWindow() {
        dialog?.let {
            it.window?.let { window ->
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
                // requestFeature must come before the window's content is set, which is why this
                // runs inside onCreateView, before the view is returned.
                window.requestFeature(Window.FEATURE_NO_TITLE)
                window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN
                binding.root.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN
                // Reapplies the immersive flags each time the system bars reappear.
                window.decorView.setOnSystemUiVisibilityChangeListener { visibility ->
                    onSystemUiVisibilityChanged(visibility)
                }
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            inflater,
            com.dornerio.tbapp.test.R.layout.fragment_asm_test_submit_dialog,
            container,
            false
        )
        // Runs after inflation because it also sets flags on binding.root.
        setupDialogWindow()
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        // Sizing is done in onStart, once the dialog window exists, so the dialog fills the
        // screen.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
        // Data is requested after init, so the observers are already registered when results
        // arrive.
        fetchSections()
    }
}
