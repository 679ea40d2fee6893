/*
 * A full-screen, non-cancelable confirmation dialog with three modes: resuming a test, submitting
 * one section, or submitting the whole test. The mode flags come from the argument bundle.
 * onViewCreated runs init and then loadState, so the observers and the adapter exist before the
 * first result arrives. Results from confirmationDetails switch between the loading, no-network,
 * server-error and summary views. A successful load fills the summary list, sets the button texts,
 * and in resume mode may force a Play in-app update. The proceed and cancel buttons call into the
 * activity-scoped view model. The dialog closes itself when the resume state data arrives or when
 * the last synced question changes.
 */
package app.test.items

import android.app.Dialog
import android.content.IntentSender
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.asmtest.CountDownViewModel
import app.ui.util.ToastUtils
import app.question.webview.TestAttemptSharedViewModel
import app.summary.SummaryDataAdapter
import app.testsubmission.TestSubmissionAnimationDialog
import app.ui.binding.FragmentTestAttemptDetailsConfirmationBinding
import app.ui.ext.toRefreshable
import app.ui.util.ThrottleListeners
import app.ui.util.ViewUtils

import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.dornerio.tbapp.analytics.RemoteConfigHelper
import com.dornerio.tbapp.models.tests.attempt.StateData
import com.dornerio.tbapp.models.tests.instructions.TestInstructionViewType
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.test.R

/**
 * The flags are checked in a fixed order: resumingTest first, then sectionalSubmit, then full
 * submit. If both resume and sectional flags are set, resume behaviour wins everywhere.
 */
class TestSubmitDialogFragment : DialogFragment() {
    private lateinit var binding: FragmentTestAttemptDetailsConfirmationBinding

    /**
     * Besides choosing texts and actions, this flag stops dismissal on source changes and turns on
     * the forced update check.
     */
    private var resumingTest: Boolean = false

    private var sectionalSubmit: Boolean = false

    /**
     * Only forwarded to loadConfirmationDetails; it does not affect the texts or the buttons here.
     */
    private var submitTest: Boolean = false

    /**
     * If arguments exist but lack this key, Bundle.getInt returns 0, which replaces this default
     * of 1.
     */
    private var currentSectionNumber: Int = 1

    /**
     * Must run after onCreateView has set binding. initViewModel must come before
     * observeViewModels and setupRecyclerView, because both use the view models and the adapter is
     * built from them.
     */
    fun init() {
        readArguments()
        initViewModel()
        observeViewModels()
        setupRecyclerView()
        setupButtons()
        initNetworkContainer()
    }

    private lateinit var testAttemptViewModel: TestAttemptSharedViewModel
    private lateinit var countDownViewModel: CountDownViewModel
    private lateinit var adapter: SummaryDataAdapter

    private fun initNetworkContainer() {
        // Both retry buttons rerun the same confirmation load; its result comes back through the
        // confirmationDetails observer.
        ThrottleListeners.setThrottledClickListener(binding.noNetworkState.retry) { retry() }
        ThrottleListeners.setThrottledClickListener(binding.errorState.retry) { retry() }
    }

    private fun initViewModel() {
        // Both view models are scoped to the activity, so this dialog shares their instances with
        // any other fragment that asks for them with the same activity.
        testAttemptViewModel = ViewModelProvider(requireActivity()).get(TestAttemptSharedViewModel::class.java)
        countDownViewModel = ViewModelProvider(requireActivity()).get(CountDownViewModel::class.java)
    }

    private var appUpdateManager: AppUpdateManager? = null
    /**
     * Request codes passed to startUpdateFlowForResult: 123 for the flexible flow and 124 for the
     * immediate flow.
     */
    private val REQUEST_CODE_FLEXIBLE = 123
    private val REQUEST_CODE_IMMEDIATE = 124

    private var analytics: RemoteConfigHelper = RemoteConfigHelper.getInstance()

    // Asks for an immediate update when one is available and the test requires it
    private fun checkForceUpdate(forceUpdate: Boolean) {
        // appUpdateManager is assigned in onCreate, which runs before any load result can reach
        // this check.
        val appUpdateInfoTask = appUpdateManager!!.appUpdateInfo
        appUpdateInfoTask.addOnSuccessListener { appUpdateInfo: AppUpdateInfo ->
            onForcedUpdateInfo(forceUpdate , appUpdateInfo)
        }
    }

    private fun onForcedUpdateInfo(forceUpdate: Boolean , appUpdateInfo: AppUpdateInfo) {
        // Both conditions are required; for example, an available update with forceUpdate false
        // shows nothing.
        if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && forceUpdate) {
            showUpdateDialog(
                appUpdateInfo,
                AppUpdateType.IMMEDIATE
            )
        }
    }

    /**
     * Each value is read only when an argument bundle exists; missing boolean keys read as false.
     */
    private fun readArguments() {
        arguments?.let {
            resumingTest = it.getBoolean("resuming_test")
        }

        arguments?.let {
            sectionalSubmit = it.getBoolean("sectional_submit")
        }

        arguments?.let {
            submitTest = it.getBoolean("submit_test")
        }

        arguments?.let {
            currentSectionNumber = it.getInt("current_section_number")
        }
    }

    private fun loadState() {
        // Nothing is returned here; the result arrives later through the confirmationDetails
        // observer.
        testAttemptViewModel.loadConfirmationDetails(resumingTest, sectionalSubmit, submitTest)
    }

    private fun observeViewModels() {
        // Observers are bound to viewLifecycleOwner, so they stop delivering once the dialog's
        // view is destroyed.
        testAttemptViewModel.confirmationDetails.observe(viewLifecycleOwner, ::observeResult)
        countDownViewModel.timerText.observe(viewLifecycleOwner, ::onCountdownTick)
        testAttemptViewModel.stateResult.toRefreshable().observe(viewLifecycleOwner, ::onStateData)
        testAttemptViewModel.lastSyncedQuestion.toRefreshable()
            .observe(viewLifecycleOwner, ::onSourceChanged)
    }

    private fun observeResult(result: RequestResult<Any>) {
        dispatchResult(result)
    }

    private fun onCountdownTick(timerText: String) {
        // Redraws every summary row on each tick; the adapter holds countDownViewModel, so rows
        // can read the current timer from it.
        adapter.notifyDataSetChanged()
    }

    private fun onStateData(result: RequestResult<Any>) {
        // Loading and error state results are ignored; only successful StateData is acted on.
        if (result !is RequestResult.Success<Any>) {
            return
        }
        val data = result.data as? StateData ?: return
        // Matches the source string the Resume button passes to loadStateData. Only that request's
        // result clears autoSubmitPending and closes the dialog.
        if (data.source == "source_resume_dialog_screen") {
            testAttemptViewModel.autoSubmitPending = false
            dismiss()
        }
    }

    // Closes the dialog on any source change except a sync, unless a test is being resumed
    private fun onSourceChanged(source: String?) {
        if (resumingTest) return
        // A null source is not equal to "sync", so it also dismisses the dialog.
        if ("sync" == source) {
            return
        }
        dismiss()
    }

    private fun dispatchResult(result: RequestResult<Any>) {
        // Result types other than these three fall through with no change to the UI.
        when {
            result is RequestResult.Loading -> {
                onLoading()
            }

            result is RequestResult.Success -> {
                handleSuccess(result)
            }

            result is RequestResult.Error -> {
                handleError(result)
            }
        }
    }

    private fun handleError(error: RequestResult.Error<Any>) {
        val throwable = error.throwable
        // Connectivity is checked at the moment the error arrives. An error while online counts as
        // a server error; an error while offline shows the no-network state.
        val isConnected = NetworkUtils.isConnected(requireContext())
        if (isConnected) {
            onServerError(throwable)
        } else {
            onNetworkError(throwable)
        }
    }

    private fun handleSuccess(success: RequestResult.Success<Any>) {
        val data = success.data
        // Only TestInstructionViewType data is handled. Any other success payload leaves the
        // loading view showing.
        when (data) {
            is TestInstructionViewType -> {
                adapter.submitList(data.list)
                bindConfirmationTexts()
                hideLoading()
                // The forced update check runs only in resume mode, using the flag from the loaded
                // data.
                if (resumingTest) checkForceUpdate(data.forceAndroidUpdate)
            }
        }
    }

    private fun onLoading() {
        showLoading()
    }

    /**
     * Keeps exactly one of the four containers visible; hideLoading below does the reverse and
     * shows only the summary list.
     */
    private fun showLoading() {
        binding.loadingContainer.root.visibility = View.VISIBLE
        binding.noNetworkState.root.visibility = View.GONE
        binding.errorState.root.visibility = View.GONE
        binding.summaryList.visibility = View.GONE
    }

    private fun hideLoading() {
        binding.loadingContainer.root.visibility = View.GONE
        binding.noNetworkState.root.visibility = View.GONE
        binding.errorState.root.visibility = View.GONE
        binding.summaryList.visibility = View.VISIBLE
    }

    private fun onNetworkError(throwable: Throwable) {
        throwable.printStackTrace()
        // The summary list's visibility is left as it was; only the three state containers change.
        binding.loadingContainer.root.visibility = View.GONE
        binding.noNetworkState.root.visibility = View.VISIBLE
        binding.errorState.root.visibility = View.GONE
        ViewUtils.pulse(binding.noNetworkState.stateView)
        ToastUtils.show(requireContext(), getString(com.dornerio.tbapp.resource_module.R.string.network_not_found))
    }

    /**
     * Unlike the network error path, the error message shown here comes from
     * NetworkUtils.errorMessage for this throwable.
     */
    private fun onServerError(throwable: Throwable) {
        binding.loadingContainer.root.visibility = View.GONE
        binding.noNetworkState.root.visibility = View.GONE
        binding.errorState.root.visibility = View.VISIBLE
        ViewUtils.pulse(binding.errorState.stateView)
        val message = NetworkUtils.errorMessage(requireContext(), throwable)
        ToastUtils.show(requireContext(), message)
    }

    private fun retry() {
        loadState()
    }

    private fun bindConfirmationTexts() {
        // Resume texts are literal strings; the section and full submit texts come from string
        // resources.
        when {
            resumingTest -> {
                binding.submitLayout.confirmationText.text = "Do you want to Resume the test?"
                binding.submitLayout.proceedMb.text = "Resume Test"
                binding.submitLayout.cancelMb.text = "Back"
            }
            sectionalSubmit -> {
                binding.submitLayout.confirmationText.text = getString(com.dornerio.tbapp.resource_module.R.string.submit_section)
                binding.submitLayout.proceedMb.text = getString(com.dornerio.tbapp.resource_module.R.string.yes)
                binding.submitLayout.cancelMb.text = getString(com.dornerio.tbapp.resource_module.R.string.no)
            }
            else -> {
                binding.submitLayout.confirmationText.text = getString(com.dornerio.tbapp.resource_module.R.string.submit_test)
                binding.submitLayout.proceedMb.text = getString(com.dornerio.tbapp.resource_module.R.string.yes)
                binding.submitLayout.cancelMb.text = getString(com.dornerio.tbapp.resource_module.R.string.no)
            }
        }
    }

    private fun setupRecyclerView() {
        val context = requireContext()
        binding.summaryList.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        // The adapter is created at most once per fragment instance, and only then attached to the
        // list.
        if (!::adapter.isInitialized) {
            adapter = SummaryDataAdapter(
                testAttemptViewModel ,
                countDownViewModel
            )
            binding.summaryList.adapter = adapter
        }
    }

    private fun setupButtons() {
        // The proceed button follows the same mode order. Resume requests state data, which later
        // closes the dialog through onStateData; the two submit modes send responses with
        // different action strings.
        ThrottleListeners.setThrottledClickListener(binding.submitLayout.proceedMb) {
            when {
                resumingTest -> {
                    testAttemptViewModel.loadStateData("source_resume_dialog_screen")
                }

                sectionalSubmit -> {
                    testAttemptViewModel.submitQuestionResponse(testAttemptViewModel.questionLang, "sectionalSubmit", isSecondary = false)
                }

                else -> {
                    testAttemptViewModel.submitQuestionResponse(testAttemptViewModel.questionLang, "submit", isSecondary = false)
                    // Only a full submit also shows the submission animation, hosted in this
                    // fragment's child fragment manager.
                    TestSubmissionAnimationDialog.create().show(childFragmentManager, "TestSubmissionAnimationDialogFragment")
                }
            }
        }

        ThrottleListeners.setThrottledClickListener(binding.submitLayout.cancelMb) {
            when {
                resumingTest -> {
                    // Back in resume mode closes the whole host activity; the submit modes only
                    // close this dialog.
                    activity?.finish()
                }

                sectionalSubmit -> {
                    dismiss()
                }

                else -> {
                    dismiss()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created here so it is ready before any loaded result triggers checkForceUpdate.
        appUpdateManager = AppUpdateManagerFactory.create(requireActivity())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding =
            DataBindingUtil.inflate<FragmentTestAttemptDetailsConfirmationBinding>(inflater, R.layout.fragment_test_attempt_details_confirmation, container, false)
        // Stored in the field that every view helper in this class reads.
        this.binding = binding
        return binding.root
    }

    override fun onStart() {
        super.onStart()

        // Window settings are applied in onStart, when the dialog and its window exist. The dialog
        // fills the screen over a transparent background.
        val dialog = dialog
        if (dialog != null) {
            dialog.window?.run {
                setLayout(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
            }

            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // Blocks closing the dialog with back presses or outside taps, so only the buttons or
            // the observers can close it.
            this.isCancelable = false
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
        loadState()
    }

    companion object FACTORY {
        /**
         * Expected keys are resuming_test, sectional_submit, submit_test and
         * current_section_number.
         */
        fun newInstance(bundle: Bundle): TestSubmitDialogFragment {
            return TestSubmitDialogFragment().apply {
                arguments = bundle
            }
        }
    }

    /**
     * Shows a non-cancellable in-app update dialog without a close button.
     */
    fun showUpdateDialog(appUpdateInfo: AppUpdateInfo, updateType: Int) {
        // Returns early without showing anything when there is no live activity to host the
        // dialog.
        if (activity == null || activity?.isDestroyed == true || activity?.isFinishing == true) return
        val dialog = Dialog(requireActivity())
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        if(dialog.window !=null){
            dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        dialog.setContentView(R.layout.dialog_inapp_update_for_test)
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        val updateSubtitle: TextView = dialog.findViewById(R.id.update_subtitle_tv)
        val updateCloseImg: ImageView = dialog.findViewById(R.id.update_close_iv)
        // The close icon is hidden, so the update button is the only way out of this dialog.
        updateCloseImg.visibility = View.GONE
        val updateNowLayout: ConstraintLayout = dialog.findViewById(R.id.update_now_cl)
        // The subtitle text comes from RemoteConfigHelper.
        updateSubtitle.text = analytics.inAppUpdateText

        updateNowLayout.setOnClickListener { onUpdateNowClicked(dialog, appUpdateInfo, updateType, it) }
        dialog.show()
    }


    private fun onUpdateNowClicked(dialog: Dialog, appUpdateInfo: AppUpdateInfo, updateType: Int, it: View?) {
        dialog.hide()
        // startUpdateFlow catches its own send and state exceptions, so the dismiss below still
        // runs when the flow fails to start.
        startUpdateFlow(appUpdateInfo, updateType)
        dialog.dismiss()
    }

    private fun startUpdateFlow(appUpdateInfo: AppUpdateInfo?, updateType: Int) {
        try {
            // Checking isAdded first keeps requireActivity below from throwing.
            if (activity != null && isAdded) {
                // The request code follows the update type; for example, IMMEDIATE is sent with
                // 124 and any other type with 123.
                if (updateType == AppUpdateType.IMMEDIATE) {
                    appUpdateManager!!.startUpdateFlowForResult(
                        appUpdateInfo!!,
                        updateType,
                        requireActivity(),
                        REQUEST_CODE_IMMEDIATE
                    )
                } else {
                    appUpdateManager!!.startUpdateFlowForResult(
                        appUpdateInfo!!,
                        updateType,
                        requireActivity(),
                        REQUEST_CODE_FLEXIBLE
                    )
                }
            }
        } catch (e: IntentSender.SendIntentException) {
            // Failures are only logged; the update dialog is already hidden and gets dismissed
            // afterwards.
            e.printStackTrace()
            Log.e("FailedUpdate","Faliled to request flow")
        } catch (e: IllegalStateException) {
            e.printStackTrace()
            Log.e("FailedUpdate","Faliled to request flow")
        }
    }

}
