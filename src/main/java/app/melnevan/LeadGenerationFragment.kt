/*
 * Shows a bottom-sheet form that collects a mobile number, checks it through
 * LeadGenerationViewModel and posts it as a lead, then shows a success dialog or an error toast.
 * The fragment sends input to the view model, and the view model answers through LiveData fields
 * that the fragment observes and reacts to. Setup runs from onViewCreated through init. The
 * Intercom launcher is hidden while the sheet is resumed and shown again on pause, and only when
 * analytics is enabled.
 */
package app.melnevan

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import app.databinding3.LeadGenerationFragmentBinding
import app.prefs.AppPrefs
import app.ui.util.DimensionUtils
import app.ui.util.ToastUtils
import app.ui.util.hideKeyboard
import app.viewmodelfactory.ViewModelProviderFactory
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dornerio.tbapp.analytics.AnalyticsConfig
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.TestBookSelectRepo
import com.dornerio.tbapp.select.R
import io.intercom.android.sdk.Intercom

class LeadGenerationFragment : BottomSheetDialogFragment() {

    private var isSkillCourse: Boolean = false
    lateinit var binding: LeadGenerationFragmentBinding
    /**
     * Text that focusMobileInput writes back into the field. It is set from the view model's
     * trimmed number, from the field's current text, or from the text just submitted.
     */
    private var mobileNumber: String = ""
    /**
     * Read once when the fragment is constructed. It gates every Intercom and chat-preference call
     * below.
     */
    private val analyticsEnabled: Boolean = AnalyticsConfig.isEnabled()

    /**
     * Assigned first thing in init; any use before that throws because the property is lateinit.
     */
    lateinit var imm: InputMethodManager

    /**
     * Created lazily through the factory and scoped to this fragment, so it survives configuration
     * changes.
     */
    private val viewModel: LeadGenerationViewModel by viewModels {
        ViewModelProviderFactory(LeadGenerationViewModel::class) {
            LeadGenerationViewModel(TestBookSelectRepo(resources))
        }
    }

    companion object {
        /**
         * The flag travels in the arguments Bundle so it survives fragment recreation.
         * readArguments reads it back under the same key.
         */
        fun newInstance(isSkillCourse: Boolean): LeadGenerationFragment {
            val args = Bundle()
            args.putBoolean("isSkillCourse", isSkillCourse)
            val fragment = LeadGenerationFragment()
            fragment.arguments = args

            return fragment
        }
    }

    private fun hideIntercomLauncher() {
        if (analyticsEnabled) {
            Intercom.client().setLauncherVisibility(Intercom.Visibility.GONE)
            AppPrefs.setIntercomChatOpened(false)
        }
    }

    /**
     * Resets the field to mobileNumber and requests the keyboard. It also empties the view model's
     * stored number, so a later empty submit fails instead of falling back to it.
     */
    private fun focusMobileInput() {
        binding.etxtMobileNumber.apply {
            isFocusableInTouchMode = true
            setText(mobileNumber)
            inputType = InputType.TYPE_CLASS_NUMBER
            imm.showSoftInput(binding.etxtMobileNumber, 0)
            viewModel.clearNumber()
        }
    }

    private fun trimCountryCode() {
        viewModel.stripCountryCode()
    }


    /**
     * Because the submit click stored the typed text in mobileNumber, focusMobileInput puts that
     * same text back after the toast.
     */
    private fun showInvalidMobileError() {
        ToastUtils.showToast(requireContext(),"Invalid Mobile Number")
        focusMobileInput()
    }

    /**
     * Loading falls into the empty branch, so nothing changes on screen while the request runs.
     */
    private fun handleLeadResult(res: RequestResult<Any>) {
        when (res) {
            is RequestResult.Success -> {
                showSuccessDialog()
            }
            is RequestResult.Error -> {
                showNetworkError()
            }
            else -> {}
        }
    }

    private fun showNetworkError() {
        ToastUtils.showToast(requireContext(),"Network Error or there's some issue with the entered mobile number. Please try again")
    }

    /**
     * The dialog goes on the parent's manager so it stays up after dismiss removes this sheet.
     */
    private fun showSuccessDialog() {
        val dialog = MelneVanDialog.newInstance()
        dialog.show(parentFragmentManager,"MelneVanDialogFragment")
        hideKeyboard(binding.etxtMobileNumber, context)
        dismiss()
    }

    private fun submitMobileNumber(number: String) {
        viewModel.postLead(number)
    }

    /**
     * Restores the launcher raised by 130dp and records in prefs that chat is open. It mirrors
     * hideIntercomLauncher.
     */
    private fun showIntercomLauncher() {
        if (analyticsEnabled) {
            Intercom.client().setLauncherVisibility(Intercom.Visibility.VISIBLE)
            val bottomPadding = DimensionUtils.dpToPx(130)
            Intercom.client().setBottomPadding(bottomPadding)
            AppPrefs.setIntercomChatOpened(true)
        }
    }

    /**
     * Uses the verified number when it is non-empty, otherwise the plain stored mobile.
     */
    private fun prefillMobileNumber() {
        var mobileNumberFromSharedPreference = if (AppPrefs.getMobileVerified().isNullOrEmpty()){
            AppPrefs.getMobile()
        } else {
            val a = AppPrefs.getMobileVerified() ?: ""
            a
        }

        // For example, "91" followed by ten digits (12 chars) becomes those ten digits. A 12-char
        // number with another prefix is kept unchanged.
        if (mobileNumberFromSharedPreference.length == 12){
            if (mobileNumberFromSharedPreference.startsWith("91")){
                // drop the leading "91" country code
                mobileNumberFromSharedPreference = mobileNumberFromSharedPreference.removeRange(0, 2)
            }
        }

        binding.etxtMobileNumber.setText(mobileNumberFromSharedPreference)
    }

    fun readArguments() {
        arguments?.let { bundle ->
            isSkillCourse = bundle.getBoolean("isSkillCourse", false)
        }
    }

    /**
     * These observers only receive values once the view lifecycle is started, which is after
     * initViews has prefilled the field. The init-time strip result therefore lands on top of the
     * prefill.
     */
    private fun observeViewModel() {
        viewModel.resultLiveData.observe(viewLifecycleOwner) {
            handleLeadResult(it)
        }
        // Replaces the prefilled text with the view model's number minus its first two characters.
        viewModel.trimmedNumberLiveData.observe(viewLifecycleOwner) {
            mobileNumber = it
            focusMobileInput()
        }
        // The strip failed, so the text that prefill put in the field is kept as is.
        viewModel.numberErrorLiveData.observe(viewLifecycleOwner) {
            mobileNumber = binding.etxtMobileNumber.text.toString()
            focusMobileInput()
        }
        viewModel.mobileNumberLiveData.observe(viewLifecycleOwner) {
            submitMobileNumber(it)
        }
        viewModel.mobileErrorLiveData.observe(viewLifecycleOwner) {
            showInvalidMobileError()
        }
    }

    /**
     * trimCountryCode can run before observeViewModel because LiveData keeps its last value and
     * delivers it to observers added later.
     */
    fun init() {
        imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        readArguments()
        trimCountryCode()
        observeViewModel()
        initViews()
        hideIntercomLauncher()
    }

    @SuppressLint("SetTextI18n")
    fun initViews() {

        prefillMobileNumber()

        val studentName = AppPrefs.getName()
        // The title is the hi_student string with "{studentName}" replaced by the stored name,
        // then a newline and the subtitle string.
        binding.txtFormTitle.text = activity?.resources?.getString(com.dornerio.tbapp.resource_module.R.string.hi_student)
            ?.replace("{studentName}", studentName)
            .plus("\n")
            .plus(activity?.resources?.getString(com.dornerio.tbapp.resource_module.R.string.do_you_need_some_help_subtitle))

        binding.layoutMain.setOnClickListener {
            if (requireActivity().currentFocus != null) {
                imm.hideSoftInputFromWindow(requireActivity().currentFocus?.applicationWindowToken, 0)
            }
        }

        // Runs on every global layout pass, for example when the keyboard resizes the window, and
        // forces the sheet back to expanded. The !! throws if the dialog has no
        // design_bottom_sheet view.
        view?.viewTreeObserver?.addOnGlobalLayoutListener {
            val dialog = dialog as BottomSheetDialog

            val bottomSheet = dialog.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
            val behavior = BottomSheetBehavior.from(bottomSheet!!)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }

        // The view model decides what happens next: a post for valid input, or the error toast.
        binding.btnSubmit.setOnClickListener {
            mobileNumber = binding.etxtMobileNumber.text.toString()
            viewModel.validateMobileNumber(mobileNumber)
        }

        binding.ivClose.setOnClickListener {
            dismiss()
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The fragment view's parent is the sheet container; clearing its background lets only the
        // layout's own background show.
        val bottomSheet = requireView().parent as View
        bottomSheet.setBackgroundColor(Color.TRANSPARENT)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set here, before the dialog is created.
        setStyle(STYLE_NORMAL, com.dornerio.tbapp.resource_module.R.style.DialogStyleWithEditText)
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.lead_generation_fragment, container, false)
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        showIntercomLauncher()
    }

    override fun onResume() {
        super.onResume()
        hideIntercomLauncher()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

}
