/*
 * Shows a bottom sheet that fetches the PDF languages for one resource, lists them, and reports a
 * language to a listener when the sheet closes. Once the view exists, init registers the observers
 * before handleArguments starts a request or dismisses, so the languageState result is caught and
 * the download-button event is heard. A "language" argument skips the request and closes at once
 * with that preset. Otherwise the download button posts an Unknown event that this sheet observes,
 * and it then dismisses with languageChanged set. The listener lives in the companion object and
 * is cleared in onDismiss.
 */
package app.pyp.pdf

import android.os.Bundle
import android.content.DialogInterface
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.createViewModelLazy
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.FragmentPreviousyearPaperPDFBinding
import app.events.Event
import app.events.UnhandledContentObserver
import app.ui.util.DimensionUtils
import app.viewmodelfactory.ViewModelProviderFactory
import app.pyp.pdf.PreviousYearPaperPDFViewModel as PreviousYearPaperViewModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.tests.pdfLanguages.LanguageView
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.PreviousYearPaperRepo

class LanguageSheet : BottomSheetDialogFragment() {

    /**
     * The view model is scoped to this fragment's own viewModelStore, so each sheet instance gets
     * its own, and the same instance is handed to LanguageAdapter.
     */
    private val viewModel: PreviousYearPaperViewModel by createViewModelLazy(
        PreviousYearPaperViewModel::class, { viewModelStore }
    ) {
        ViewModelProviderFactory(
            PreviousYearPaperViewModel::class
        ) {
            PreviousYearPaperViewModel(PreviousYearPaperRepo(resources))
        }
    }

    private lateinit var languageList: ArrayList<LanguageView>
    private lateinit var adapter: LanguageAdapter
    private lateinit var linearLayoutManager: LinearLayoutManager
    /**
     * Becomes true only in dismissWithLanguage, so the listener can tell a dismissal by the button
     * or a preset from one caused by onPause or other closes.
     */
    private var languageChanged = false
    private var isDeepLink: Boolean = false
    private var defaultText: String = ""
    /**
     * When non-null, this wins over viewModel.selectedLanguage in onDismiss.
     */
    private var presetLanguage: String? = null

    /**
     * Order matters: observers must exist before handleArguments fires the request, and the
     * adapter must exist before handleSuccess submits to it.
     */
    private fun init() {
        resetSelection()
        initViewModelObservers()
        setupRecyclerView()
        setupDownloadButton()
        setLabels()
        observeDownloadState()
        handleArguments()
    }

    private fun setLabels() {
        binding.itemChangePdfLanguage.changeLanguageDescText.text =
            getString(com.dornerio.tbapp.resource_module.R.string.change_language_desc)
        binding.itemChangePdfLanguage.downloadPdfText.text = getString(com.dornerio.tbapp.resource_module.R.string.download_pdf)
        binding.itemChangePdfLanguage.selectPdfLanguageText.text =
            getString(com.dornerio.tbapp.resource_module.R.string.select_pdf_language)
    }

    /**
     * Needs linearLayoutManager from setupRecyclerView; calling this first would throw
     * UninitializedPropertyAccessException on the lateinit.
     */
    private fun initAdapter() {
        adapter = LanguageAdapter(requireContext(), viewModel)
        binding.itemChangePdfLanguage.languagesRecyclerView.adapter = adapter
        binding.itemChangePdfLanguage.languagesRecyclerView.layoutManager = linearLayoutManager
        binding.itemChangePdfLanguage.languagesRecyclerView.adapter = adapter
    }

    /**
     * Only Success results change the list; loading and error states are ignored by handleResult.
     */
    private fun initViewModelObservers() {
        viewModel.languageState.observe(viewLifecycleOwner) { res ->
            handleResult(res)
        }
    }

    private fun setupRecyclerView() {
        linearLayoutManager =
            LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        binding.itemChangePdfLanguage.languagesRecyclerView.layoutManager = linearLayoutManager
        initAdapter()
    }

    private fun resetSelection() {
        // -1 means no row is selected, the sentinel that updateLanguageList checks before touching
        // a row.
        viewModel.selectedPosition = -1
    }

    /**
     * debounceClick is reached through the DimensionUtils scope opened by with; the posted Unknown
     * event comes back through observeDownloadState and closes the sheet.
     */
    private fun setupDownloadButton() {
        with(DimensionUtils) {
            binding.itemChangePdfLanguage.downloadPdfBtn.run {
                debounceClick {
                    viewModel.languageEvent.value =
                        Event(PreviousYearPaperViewModel.PypEvent.Unknown)
                }
            }
        }
    }

    /**
     * LanguageChanged re-reads the list from the view model, Unknown ends the sheet, and any other
     * event type does nothing here.
     */
    private fun observeDownloadState() {
        viewModel.languageEvent.observe(
            viewLifecycleOwner,
            UnhandledContentObserver {
                when (it) {
                    PreviousYearPaperViewModel.PypEvent.LanguageChanged -> {
                        updateLanguageList()
                    }

                    PreviousYearPaperViewModel.PypEvent.Unknown -> {
                        dismissWithLanguage()
                    }
                }
            })
    }

    /**
     * resourceId must already be set from the arguments, or reading the lateinit throws.
     */
    private fun requestLanguages() = viewModel.getLang("tests", resourceId)

    private fun handleResult(res: RequestResult<Any>) {
        when (res) {
            is RequestResult.Success -> {
                handleSuccess(res)
            }
            else -> {}
        }
    }

    /**
     * Each cast throws ClassCastException if data has another shape, and an empty outer list
     * throws IndexOutOfBoundsException. The same list object is kept in the view model and here,
     * so later flag changes are seen by both.
     */
    private fun handleSuccess(response: RequestResult.Success<Any>) {
        // the first element of the result holds the language list
        val languages = (response.data as MutableList<Any>)[0]
        viewModel.languages = languages as MutableList<Any>
        languageList = languages as ArrayList<LanguageView>
        adapter.submitList(languageList as List<Any>)
    }

    /**
     * Clears only the flag of the row at selectedPosition, e.g. 2 makes languageList[2].isSelected
     * false, then redraws every row; selectedPosition itself is left as is.
     */
    private fun updateLanguageList() {
        languageList = viewModel.languages as ArrayList<LanguageView>
        if (viewModel.selectedPosition != -1) languageList[viewModel.selectedPosition].isSelected =
            false
        adapter.notifyDataSetChanged()
    }

    private fun dismissWithLanguage() {
        languageChanged = true
        dismiss()
    }

    /**
     * With no arguments nothing is requested and the list stays empty.
     */
    private fun handleArguments() {
        arguments?.let { bundle ->
            if (bundle.containsKey("isDeepLink")) {
                isDeepLink = bundle.getBoolean("isDeepLink")
                if (isDeepLink)
                    handleDeepLinkArguments()
            }
            if(bundle.containsKey("resourceId")) {
                resourceId = bundle.getString("resourceId","")
            }
            if (bundle.containsKey("language")) {
                // The "English" default applies only when the key exists but holds null, since the
                // key's presence is checked first.
                presetLanguage = bundle.getString("language", "English")
                dismissWithLanguage()
            } else {
                requestLanguages()
            }
        }
    }

    private fun handleDeepLinkArguments() {
        arguments?.let { bundle ->
            if(bundle.containsKey("resourceId")) {
                resourceId = bundle.getString("resourceId","")
            }
            if (bundle.containsKey("language")) {
                presetLanguage = bundle.getString("language", "English")
                dismissWithLanguage()
            } else {
                requestLanguages()
            }
        }
    }

    /**
     * Makes the sheet's container transparent so the layout's own background shows, and removes
     * the touch_outside click listener so tapping outside no longer dismisses; dialog!! throws if
     * no dialog exists.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val bottomSheet = requireView().parent as View
        bottomSheet.setBackgroundColor(Color.TRANSPARENT)
        dialog!!.window?.decorView?.findViewById<View>(com.google.android.material.R.id.touch_outside)?.setOnClickListener(null)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        val view: ViewDataBinding =
            DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_previousyear_paper_p_d_f,
                container,
                false
            )

        // binding is assigned here, before onViewCreated runs init, which reads it.
        binding = view as FragmentPreviousyearPaperPDFBinding
        return binding.root
    }

    companion object {
        /**
         * A single static slot: each newInstance call replaces the previous listener for every
         * sheet.
         */
        private var selectionListener: LanguageSelectionListener? = null
        const val SPACING = 8
        fun newInstance(
            listener: LanguageSelectionListener?,
            bundle: Bundle
        ): LanguageSheet {
            val fragment = LanguageSheet()
            fragment.arguments = bundle
            selectionListener = listener
            return fragment
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // After reporting, the listener is dropped, so a later dismissal reports nothing.
        selectionListener?.onLanguageSelected(presetLanguage ?: viewModel.selectedLanguage.language, languageChanged)
        selectionListener = null
    }

    override fun onPause() {
        super.onPause()
        // The sheet never outlives a pause; this dismissal reaches onDismiss with languageChanged
        // as it stands.
        dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    lateinit var binding: FragmentPreviousyearPaperPDFBinding
    lateinit var resourceId: String
}
