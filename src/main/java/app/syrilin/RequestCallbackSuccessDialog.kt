/*
 * Bottom sheet shown after a callback request that can also offer a curriculum PDF download. When
 * its view is created, it reads goal and curriculum arguments, expands the sheet, joins the
 * activity-scoped view model, wires its buttons and records the goal id in preferences. A download
 * starts either from the button (one PDF directly, several through a language sheet) or from any
 * CurrPdf the view model's live data emits. Both paths go through downloadPdf, which starts the
 * permission-gated download and dismisses the sheet. Permission results return through
 * onRequestPermissionsResult to the file-level handler.
 */
package app.syrilin

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.databinding.RequestCallbackSuccessBinding
import languageselection.LanguageSelectionSheet
import app.masterclass.supergroup.SuperGroupSelectionBottomSheet
import app.prefs.AppPrefs
import com.dornerio.tbapp.base_tb_super.landingScreen.ObreDexLandingSharedViewModel
import app.ui.util.DownloadPermissions
import app.ui.util.ThrottleListeners
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dornerio.tbapp.models.tb_super.PDFLanguageSelectionBundle
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.SuperCurriculumItem
import com.dornerio.tbapp.models.tb_super.goalpage.CurrPdf
import com.dornerio.tbapp.resource_module.R
import java.util.HashSet

class RequestCallbackSuccessDialog : BottomSheetDialogFragment() {

    private lateinit var viewModel: ObreDexLandingSharedViewModel
    lateinit var binding: RequestCallbackSuccessBinding
    /**
     * Created in setupBehavior from the binding's root layout, so it requires the binding to be
     * inflated first.
     */
    private lateinit var behavior: BottomSheetBehavior<ConstraintLayout>
    private var curriculumItem: SuperCurriculumItem? = null
    private var missingCurriculum: Boolean = false

    private var goalId: String? = ""
    private var goalName: String? = ""

    /**
     * Order matters: readArguments fills curriculumItem before initViews checks it, setupBehavior
     * creates behavior before initViews adds its callback, and initViewModel must run before
     * observeViewModel.
     */
    private fun init() {
        readArguments()
        setupBehavior()
        initViewModel()
        observeViewModel()
        initViews()

        saveGoalId()
    }

    private fun initViewModel() {
        viewModel = ViewModelProvider(requireActivity()).get(ObreDexLandingSharedViewModel::class.java)
    }

    private fun initViews() {
        curriculumItem?.let {
            // Show the download button when a curriculum was passed
            it.currPdf?.getOrNull(0)?.url
            // Only a non-null curriculum makes the button visible; otherwise it keeps the
            // visibility set in the layout.
            binding.downloadCurriculumButton.visibility = View.VISIBLE
        }

        ThrottleListeners.setThrottledClickListener(binding.downloadCurriculumButton) {
            // The item is read at click time, so the argument parsed in readArguments is used.
            curriculumItem?.let {
                handleCurriculumClick(it)
            }
        }

        behavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                // Swiping the sheet fully hidden dismisses the fragment rather than leaving it
                // attached while invisible.
                if (newState == BottomSheetBehavior.STATE_HIDDEN) dismiss()
            }
        })

        binding.closeButton.setOnClickListener { dismissOnClick(it) }
    }

    private fun saveGoalId() {
        // Copies the stored set into a new set, adds this goal id and saves it. For example, a
        // stored set of {"a"} with goal "b" saves {"a","b"}, and a repeated id leaves the set
        // unchanged. A null goalId writes nothing.
        val existingCourses = AppPrefs.getCoursesForSuccessDialog()
        val newCourses = HashSet<String>()
        if (existingCourses != null) {
            newCourses.addAll(existingCourses)
        }
        goalId?.let {
            newCourses.add(it)
            AppPrefs.setCoursesForSuccessDialog(newCourses)
        }
    }

    private fun handleCurriculumClick(item: SuperCurriculumItem) {
        item.currPdf?.let {
            // A null list skips the let and an empty list returns early, so neither case downloads
            // or dismisses.
            if (it.isEmpty()) return
            if (it.size > 1) {
                // More than one language: let the user pick one

                val bundle = PDFLanguageSelectionBundle(it)
                // With two or more PDFs, the whole list goes to the language sheet and this dialog
                // stays open.
                LanguageSelectionSheet.newInstance(bundle)
                    .show(
                        parentFragmentManager,
                        SuperGroupSelectionBottomSheet.TAG
                    )
            } else {
                viewModel.downloadCurriculumItem(item)
                // If the name is null, the label is built from the language, e.g. "Hindi" gives
                // "ZalteTia - Hindi".
                val name = item.currPdf?.get(0)?.name
                         ?: "ZalteTia - ${item.currPdf?.get(0)?.language}"
                // A missing url becomes "" and is passed on unchanged to the download.
                val url = item.currPdf?.get(0)?.url ?: ""
                downloadPdf(name, url)
            }
        }
    }

    private fun downloadPdf(name: String, url: String) {
        onDownloadStarted()
        // requestDownload either downloads at once or asks for permission and defers the download
        // to the permission result.
        requestDownload(url, name)
        dismiss()
    }

    private fun onDownloadStarted() {
    }

    private fun setupBehavior() {
        behavior = BottomSheetBehavior.from(binding.reqCallSuccessDialogCl)
        behavior.peekHeight = binding.reqCallSuccessDialogCl.height
        // Forced to expanded so the full content shows without an initial peek.
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    private fun observeViewModel() {
        // Tied to viewLifecycleOwner so observation ends with the view; each emitted CurrPdf
        // starts a download and dismisses the sheet.
        viewModel.currPdfLiveData.observe(viewLifecycleOwner) {
            onPdfChanged(it)
        }
    }

    private fun onPdfChanged(it: CurrPdf) {
        // Same fallback as a direct download: a null name becomes "ZalteTia - <language>",
        // and a null url becomes "".
        val name = it.name ?: "ZalteTia - ${it.language}"
        val url = it.url ?: ""
        downloadPdf(name, url)
    }

    /**
     * missingCurriculum becomes true when the "curriculum" key is absent, or when the first PDF
     * has neither a url nor an id. For example, url "" with id "42" leaves it false.
     */
    fun readArguments() {
        arguments?.let { bundle ->
            goalId = bundle.getString("goalId")
            goalName = bundle.getString("goalName")
            if (bundle.containsKey("curriculum")) {
                curriculumItem = bundle.getParcelable("curriculum")

                // validate; in case we have no url to open
                val validUrl = curriculumItem?.currPdf?.getOrNull(0)?.url
                if (validUrl.isNullOrEmpty()) {
                    val validId = curriculumItem?.currPdf?.getOrNull(0)?.id
                    if (validId.isNullOrEmpty()) {
                        missingCurriculum = true
                    }
                }
            } else {
                missingCurriculum = true
            }
        }
    }

    private fun dismissOnClick(view: View) {
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.DialogStyleWithEditText)
    }

    override fun onCreateView(inflater: LayoutInflater, viewGroup: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(
            inflater,
            com.dornerio.tbapp.tb_super.R.layout.fragment_request_callback_success,
            viewGroup,
            false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        (requireView().parent as View).setBackgroundColor(Color.TRANSPARENT)
    }

    override fun onStart() {
        super.onStart()
        // Set in onStart because the dialog window exists by then; the window fills the screen in
        // both directions.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    companion object Factory {
        fun newInstance(goalId: String, goalName: String, item: SuperCurriculumItem?): RequestCallbackSuccessDialog {
            val b = Bundle()
            // A null item still stores the "curriculum" key, so readArguments takes the
            // containsKey branch. With no url or id it then marks the curriculum missing.
            b.putParcelable("curriculum", item)
            b.putString("goalId", goalId)
            b.putString("goalName", goalName)
            return RequestCallbackSuccessDialog().apply {
                arguments = b
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Hands the result to the file-level handler, which acts only on RC_WRITE_PERMISSION_READ.
        onPermissionResult(requestCode, grantResults)
    }

    fun downloadFile(url: String, name: String) {
        // A null goal id or name is passed on as "".
        DownloadPermissions.downloadFile(
            url,
            name,
            requireContext(),
            DownloadPermissions.getDownloadDirectory(),
            goalId ?: "",
            goalName ?: ""
        )
    }

    fun downloadFileDenied() {
        DownloadPermissions.onPermissionDenied(requireContext())
    }

    fun downloadFileNeverAskAgain() {
        DownloadPermissions.onPermissionNeverAskAgain(requireContext())
    }
}
