/*
 * Shows a dialog where the user reports a problem with a question by picking from a fetched list
 * of options, typing details and sending them. Before its own view is inflated it saves a bitmap
 * of the host activity's window to a file, and it hands that file path to the view model each time
 * options are loaded. Three LiveData streams from the view model drive the screen: the options
 * fetch switches between the loading, list, no-network and error panels; the selection stream
 * shows or hides the details input; and the report stream shows progress, then closes the dialog.
 * Arguments must be parsed before the view model and adapter are built, which init enforces by its
 * call order. A host that implements ReportQuestionListener is told about each successful
 * submission.
 */
package report.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.format.DateFormat
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.util.ToastUtils as EventsToastUtils
import reportquestion.ReportQuestionListener
import reportquestion.ReportQuestionViewModel
import app.reportquestion.adapter.ReportQuestionAdapter
import util.AnimationHelper
import app.ui.util.ImageUtils
import app.ui.util.ToastUtils
import app.ui.util.ViewUtils.Companion.debounceClick
import binding.FragmentReportQuestionDialogBinding
import com.dornerio.tbapp.network.NetworkUtils
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.ui.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.io.File
import java.util.Date

class ReportQuestionDialogFragment : DialogFragment() {

    /**
     * Assigned in onCreateView; every other use runs from onViewCreated, click handlers or
     * observers tied to the view lifecycle, so it is always set by then.
     */
    private lateinit var binding: FragmentReportQuestionDialogBinding
    /**
     * Scoped to this fragment through ViewModelProvider(this), and handed to the adapter as well
     * as observed here.
     */
    private lateinit var viewModel: ReportQuestionViewModel

    /**
     * Empty defaults remain whenever the matching argument is missing, because parseArguments only
     * overwrites a field on a non-null value.
     */
    private var questionId = ""
    private var moduleId = ""
    private var moduleType = ""
    private var language = ""
    /**
     * Passed to the adapter's constructor; fragments built through newInstance always get true.
     */
    private var selectOnlyOne = false
    /**
     * Stays 1 only when the fragment has no arguments at all; with arguments but no key, getInt
     * returns 0.
     */
    private var testInterfaceVersion = 1

    /**
     * Empty means no screenshot was saved, and both uploadScreenshot and deleteScreenshot then do
     * nothing.
     */
    private var screenshotPath: String = ""

    private lateinit var adapter: ReportQuestionAdapter
    /**
     * Non-null only between onAttach and onDetach, and only when the host context implements the
     * interface; otherwise the success callback is skipped.
     */
    private var listener: ReportQuestionListener? = null

    companion object Factory {
        /**
         * Values go into the arguments bundle so they survive fragment recreation; the keys must
         * match those read in parseArguments and getQuestionIdFromArguments.
         */
        fun newInstance(
            questionId: String,
            moduleId: String,
            moduleType: String,
            language: String,
            testInterfaceVersion: Int = 0
        ): ReportQuestionDialogFragment {
            return ReportQuestionDialogFragment().apply {
                arguments = Bundle().apply {
                    putString("question_id", questionId)
                    putString("module_id", moduleId)
                    putString("module_type", moduleType)
                    putString("language", language)
                    putBoolean("select_only_one", true)
                    putInt("test_interface_version", testInterfaceVersion)
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is ReportQuestionListener) {
            listener = context
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // will take the screen shot of the activity
        captureScreenshot()

        binding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_report_question_dialog, container, false)
        // Window setup happens here because requestFeature must run before the dialog's content
        // view is set, which DialogFragment does only after onCreateView returns.
        setupDialogWindow()

        return binding.root
    }

    override fun onDetach() {
        listener = null
        super.onDetach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // init must run first: loadOptions uses the view model that init creates.
        init()
        loadOptions()
    }

    private fun init() {
        // Arguments are read before the adapter is created so that it receives the parsed
        // selectOnlyOne value.
        parseArguments()
        initViewModel()
        setupRecyclerView()
        observeViewModel()
        initNetworkContainer()
        setupSendButton()
    }

    private fun initViewModel() {
        viewModel = ViewModelProvider(this).get(ReportQuestionViewModel::class.java)
    }

    private fun parseArguments() {
        arguments?.let {
            it.getString("question_id")?.let { id -> questionId = id }
            it.getString("module_id")?.let { id -> moduleId = id }
            it.getString("module_type")?.let { type -> moduleType = type }
            it.getString("language")?.let { lang -> language = lang }
            selectOnlyOne = it.getBoolean("select_only_one")
            testInterfaceVersion = it.getInt("test_interface_version")
        }
    }

    /**
     * Runs on first view creation and on every retry, so the screenshot path is handed to the view
     * model again each time before options are fetched for moduleType.
     */
    private fun loadOptions() {
        uploadScreenshot()
        viewModel.fetchOptions(moduleType = moduleType)
    }

    private fun initNetworkContainer() {
        binding.noNetworkState.retry.debounceClick {
            retry()
        }

        binding.errorState.retry.debounceClick {
            retry()
        }
    }

    private fun retry() {
        loadOptions()
    }

    private fun setupRecyclerView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        // Built once per fragment instance; it holds the view model and the selection-mode flag.
        if (!::adapter.isInitialized) {
            adapter = ReportQuestionAdapter(viewModel, selectOnlyOne)
            binding.recyclerView.adapter = adapter
        }
    }

    private fun setupSendButton() {
        binding.sendIv.debounceClick {
            // Details need at least 20 characters; for example, 19 characters only shows a toast
            // and sends nothing.
            if (binding.detailsInput.text.length < 20) {
                ToastUtils.showToast(
                    requireContext(),
                    getString(com.dornerio.tbapp.resource_module.R.string.report_question_request_details)
                )
            } else {
                // A blank language is sent as "English".
                val lang = if (language.isEmpty()) "English" else language
                viewModel.submitReport(questionId, binding.detailsInput.text.toString(), lang, moduleId, moduleType, testInterfaceVersion)
            }
        }
    }

    private fun setupDialogWindow() {
        dialog?.window?.let { window ->
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // The immersive setup applies only when the host activity's simple class name equals
            // this exact string.
            if (activity?.javaClass?.simpleName == "ASMTestQuestionActivity") {
                window.requestFeature(Window.FEATURE_NO_TITLE)
                window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN
                binding.root.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION

                // Whenever the system bars change visibility, applyImmersiveMode sets the same
                // three flags again, whatever value it is passed, so bars that reappear are hidden
                // again.
                window.decorView.setOnSystemUiVisibilityChangeListener { visibility ->
                    applyImmersiveMode(visibility)
                }
            }
        }
    }

    private fun observeViewModel() {
        // Results of the options fetch, which switch between the loading, list and error panels.
        viewModel.resultState.observe(viewLifecycleOwner) { result ->
            dispatchResult(result)
        }

        // Selected option strings, which decide whether the details input and send button are
        // shown.
        viewModel.optionsState.observe(viewLifecycleOwner) { result ->
            onOptionSelected(result)
        }

        // Progress and outcome of the report submission.
        viewModel.reportState.observe(viewLifecycleOwner) { result ->
            if (result is RequestResult.Loading) {
                binding.loadingState.root.visibility = View.VISIBLE
            } else if (result is RequestResult.Success) {
                binding.loadingState.root.visibility = View.GONE
                ToastUtils.showToast(
                    requireContext(),
                    getString(com.dornerio.tbapp.resource_module.R.string.report_successful_message)
                )
                // The question id comes from the view model, and the details text is read before
                // dismiss removes the view.
                listener?.onReportSubmitted(viewModel.currentQuestionId(), binding.detailsInput.text.toString())
                deleteScreenshot()
                dismiss()
            } else if (result is RequestResult.Error) {
                binding.loadingState.root.visibility = View.GONE
                handleReportError(result)
                // A failed submission closes the dialog as well, after handleReportError has shown
                // its toast.
                dismiss()
            }
        }
    }

    private fun dispatchResult(result: RequestResult<Any>) {
        when (result) {
            is RequestResult.Loading -> onResultLoading()
            is RequestResult.Success -> renderSuccess(result)
            is RequestResult.Error -> handleFetchError(result)
        }
    }

    private fun onResultLoading() {
        showLoading()
    }

    private fun handleFetchError(error: RequestResult.Error<*>) {
        // Network availability at the time of the error picks the panel: connected means the
        // server-error panel, otherwise the no-network panel.
        if (NetworkUtils.isNetworkAvailable(requireContext())) onServerError(error.throwable) else onNetworkError(
            error.throwable
        )
    }

    private fun handleReportError(error: RequestResult.Error<*>) {
        // Report failures only show a toast; no panel is switched, because the observer dismisses
        // the dialog right after.
        if (NetworkUtils.isNetworkAvailable(requireContext())) showReportError(error.throwable) else showNetworkError()
    }

    private fun applyImmersiveMode(visibility: Int) {
        dialog?.window?.decorView?.systemUiVisibility =
            View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
    }

    private fun showLoading() {
        binding.loadingState.root.visibility = View.VISIBLE
        binding.noNetworkState.root.visibility = View.GONE
        binding.errorState.root.visibility = View.GONE
        binding.recyclerView.visibility = View.GONE
    }

    /**
     * Shows the list and hides every status panel; it is called only after new data has been
     * submitted.
     */
    private fun hideLoading() {
        binding.loadingState.root.visibility = View.GONE
        binding.noNetworkState.root.visibility = View.GONE
        binding.errorState.root.visibility = View.GONE
        binding.recyclerView.visibility = View.VISIBLE
    }

    private fun renderSuccess(success: RequestResult.Success<Any>) {
        adapter.submitList(ArrayList())
        // The unchecked cast assumes the fetched data is a MutableList and fails with
        // ClassCastException otherwise.
        adapter.submitList(success.data as MutableList<Any>)
        hideLoading()
    }

    /**
     * The list stays hidden here because showLoading has already hidden it.
     */
    private fun onNetworkError(throwable: Throwable) {
        throwable.printStackTrace()
        binding.loadingState.root.visibility = View.GONE
        binding.noNetworkState.root.visibility = View.VISIBLE
        binding.errorState.root.visibility = View.GONE
        AnimationHelper.playAnimation(binding.noNetworkState.animationView)
        EventsToastUtils.showToast(
            requireContext(),
            getString(com.dornerio.tbapp.resource_module.R.string.network_not_found)
        )
    }

    private fun onServerError(throwable: Throwable) {
        binding.loadingState.root.visibility = View.GONE
        binding.noNetworkState.root.visibility = View.GONE
        binding.errorState.root.visibility = View.VISIBLE
        AnimationHelper.playAnimation(binding.errorState.animationView)
        EventsToastUtils.showToast(requireContext(), NetworkUtils.getServerErrorMessage(requireContext(), throwable))
    }

    private fun showReportError(throwable: Throwable) {
        val message = NetworkUtils.getErrorMessage(throwable)
        // Only a message containing " 2 times" gets the fixed text; any other or null message gets
        // the generic string.
        if (message?.contains(" 2 times") == true) {
            ToastUtils.showToast(requireContext(), "Question already reported 2 times.")
        } else {
            ToastUtils.showToast(
                requireContext(),
                getString(com.dornerio.tbapp.resource_module.R.string.could_not_report)
            )
        }
    }

    private fun showNetworkError() {
        ToastUtils.showErrorToast(
            requireContext(),
            getString(com.dornerio.tbapp.resource_module.R.string.network_not_found)
        )
    }

    private fun onOptionSelected(strings: List<String>?) {
        // A null or empty list, or one whose first entry is "", hides the input; for example, [""]
        // hides it, while ["x"] shows it.
        if (strings.isNullOrEmpty() || strings[0] == "") {
            binding.detailsInput.visibility = View.GONE
            binding.sendIv.visibility = View.GONE
        } else {
            binding.detailsInput.visibility = View.VISIBLE
            binding.sendIv.visibility = View.VISIBLE
            // Scroll down to the details input once it has been laid out
            lifecycleScope.launch {
                // The 100 ms wait gives the newly shown views time to be laid out before the
                // scroll position is set.
                delay(100)
                binding.scrollView.scrollY = binding.root.height
            }
        }
    }

    private fun uploadScreenshot() {
        if (screenshotPath.isNotEmpty()) {
            viewModel.attachScreenshot(screenshotPath)
        }
    }

    /**
     * Copies the host activity's root view through its drawing cache; any failure is caught and
     * leaves screenshotPath empty.
     */
    private fun captureScreenshot() {
        DateFormat.format("yyyy-MM-dd_hh:mm:ss", Date())
        try {
            val rootView = activity?.window?.decorView?.rootView
            rootView?.isDrawingCacheEnabled = true
            // The cache is copied with createBitmap before the cache is switched off, so the
            // bitmap does not depend on the cached one.
            val bitmap = rootView?.drawingCache?.let { Bitmap.createBitmap(it) }
            rootView?.isDrawingCacheEnabled = false
            // The file is named after the question id, or "reportSS" when there is none.
            val imageName = getQuestionIdFromArguments() ?: "reportSS"
            if (bitmap != null) {
                screenshotPath = ImageUtils.saveBitmap(requireContext(), bitmap, imageName)
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    /**
     * Reads the arguments directly because captureScreenshot calls it from onCreateView, before
     * parseArguments has filled questionId.
     */
    fun getQuestionIdFromArguments(): String? {
        return arguments?.getString("question_id")
    }

    private fun deleteScreenshot() {
        try {
            if (screenshotPath.isNotEmpty()) {
                val file = File(screenshotPath)
                // The result of delete is ignored, and any exception is swallowed, so cleanup
                // never interrupts dismissing the dialog.
                file.delete()
            }
        } catch (_: Exception) {
        }
    }
}
