/*
 * A bottom sheet where the user confirms a mobile number to request a call about a course. init
 * reads the arguments written by newInstance, asks the view model to trim the country code,
 * observes its LiveData and fills the views. Submit sends the typed number to
 * validateMobileNumber. A valid number is then posted with the course id, and an invalid one gives
 * a toast and resets the field. A successful request opens a success dialog and dismisses the
 * sheet, while an error shows a toast. The Intercom launcher is hidden while the sheet is resumed
 * and shown again on pause.
 */
package velvira.viewholders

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
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dornerio.tbapp.analytics.AnalyticsConfig
import com.dornerio.tbapp.models.velviRa.Curriculum
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.TestBookSelectRepo
import com.dornerio.tbapp.resource_module.R
import databinding.RequestACallBinding
import io.intercom.android.sdk.Intercom
import app.prefs.AppPrefs
import requestcall.RequestACallSuccessDialogFragment
import app.ui.util.DimensionUtils
import app.ui.util.ToastUtils
import app.ui.util.hideKeyboard
import app.viewmodelfactory.ViewModelProviderFactory
import select.viewmodels.RequestACallViewModel
import java.util.HashSet

class RequestACallDialogFragment: BottomSheetDialogFragment(){

    /**
     * Assigned at the start of init, before any observer that calls resetInputField is registered.
     */
    lateinit var imm: InputMethodManager
    lateinit var binding: RequestACallBinding

    /**
     * Holds the number last fetched from trimmedNumber or typed before submit, and resetInputField
     * writes it back into the field.
     */
    private var mobileNumber: String = ""

    private var courseId: String? = ""

    private var courseName: String? = ""
    /**
     * Set only when a curriculum argument is present, and showSuccessAndDismiss checks
     * isInitialized before reading it.
     */
    private lateinit var curriculum: Curriculum
    private var isSkillCourse: Boolean = false

    /**
     * Read once when the fragment is constructed, so a later change to the config is not picked up
     * by this instance.
     */
    private val intercomEnabled = AnalyticsConfig.isEnabled()

    /**
     * Created lazily on first access and scoped to this fragment, with a repository built over
     * this fragment's resources.
     */
    private val viewModel: RequestACallViewModel by viewModels {
        ViewModelProviderFactory(RequestACallViewModel::class) {
            RequestACallViewModel(TestBookSelectRepo(resources))
        }
    }

    companion object {
        /**
         * The bundle keys must match those in readArguments. A null curriculum is stored as null,
         * so curriculum stays uninitialized.
         */
        fun newInstance(
                curriculum: Curriculum? = null,
                courseId: String, courseName: String, isSkillCourse: Boolean = false
        ): RequestACallDialogFragment {
            val args = Bundle().apply {
                putParcelable("curriculum", curriculum)
                putString("courseId", courseId)
                putString("courseName", courseName)
                putBoolean("isSkillCourse", isSkillCourse)
            }

            return RequestACallDialogFragment().apply {
                arguments = args
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflates a layout from the select module, while the other R references point to the
        // resource module.
        binding = DataBindingUtil.inflate(inflater, com.dornerio.tbapp.select.R.layout.request_a_call_2_fragment, container, false)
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

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run before the dialog is created, which is why it is called in onCreate.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogStyleWithEditText)
    }

    /**
     * imm must be set first because the observers use it through resetInputField, and the
     * arguments must be read before initViews shows courseName.
     */
    fun init() {
        imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

        readArguments()
        requestInitialData()
        observeViewModel()
        initViews()

        hideIntercomLauncher()
        // Adds the course to the stored set as soon as the sheet opens, not only after a
        // successful request.
        saveCourseToHistory()
    }

    @SuppressLint("SetTextI18n")
    fun initViews() {
        prefillMobileNumber()
        val studentName = AppPrefs.getName()
        // Replaces the {studentName} placeholder in the greeting with the stored name, then adds a
        // second help line after a newline.
        binding.tvHelpText.text = "${activity?.resources?.getString(R.string.hi_student)
                ?.replace("{studentName}", studentName)}\n${activity?.resources?.getString(
            R.string.do_you_need_some_help_with)}"

        binding.tvCourseName.text = courseName
        binding.tvHideKeyboard.setOnClickListener { onHideKeyboardClicked(it) }

        // Only skill courses get the skill icon and themed colours: theme 1 uses the dark colours
        // and any other value uses the light ones. Other courses keep the layout's defaults.
        if (isSkillCourse) {
            when (AppPrefs.getTheme()) {
                1 -> {
                    binding.testContainer.setBackgroundColor(Color.parseColor("#383A3D"))
                    binding.ivTestIcon.setImageDrawable(ContextCompat.getDrawable(requireContext(),
                        R.drawable.ic_skill))
                    binding.ivTestIcon.setBackgroundColor(Color.parseColor("#111E1B"))
                }
                else -> {
                    binding.ivTestIcon.setBackgroundColor(Color.parseColor("#E6F6F2"))
                    binding.testContainer.setBackgroundColor(Color.parseColor("#FFFFFF"))
                    binding.ivTestIcon.setImageDrawable(ContextCompat.getDrawable(requireContext(),
                        R.drawable.ic_skill))
                }
            }
        }

        // The listener runs on every layout pass of the view and is not removed, so the sheet is
        // set back to expanded after each layout.
        this.view?.viewTreeObserver?.addOnGlobalLayoutListener { expandBottomSheet() }

        binding.btnSubmit.setOnClickListener { onSubmitClicked(it) }
        binding.ivBack.setOnClickListener { onBackClicked(it) }
        binding.btnClose.setOnClickListener { onCloseClicked(it) }
    }

    /**
     * If arguments is null the "" defaults stay, but a missing key makes getString return null, so
     * courseId or courseName can become null.
     */
    fun readArguments() {
        arguments?.also {
            courseId = it.getString("courseId")
            courseName = it.getString("courseName")
            // The curriculum argument may be absent; it is then left unset.
            it.getParcelable<Curriculum>("curriculum")?.let { c -> curriculum = c }
            isSkillCourse = it.getBoolean("isSkillCourse", false)
        }
    }

    private fun observeViewModel() {
        // Observing with viewLifecycleOwner removes these observers when the view is destroyed, so
        // callbacks never touch binding after that.
        viewModel.requestResult.observe(viewLifecycleOwner, Observer(::onRequestResult))
        viewModel.trimmedNumber.observe(viewLifecycleOwner, Observer(::onMobileNumberFetched))
        viewModel.errorMessage.observe(viewLifecycleOwner, Observer(::onInputReset))
        viewModel.validMobileNumber.observe(viewLifecycleOwner, Observer(::onNumberValidated))
        viewModel.mobileError.observe(viewLifecycleOwner, Observer(::onInvalidNumber))
    }

    /**
     * Also stores a flag in AppPrefs telling that the launcher should stay open.
     */
    private fun showIntercomLauncher() {
        if (intercomEnabled) {
            Intercom.client().setLauncherVisibility(Intercom.Visibility.VISIBLE)
            Intercom.client().setBottomPadding(DimensionUtils.dpToPx(130))
            AppPrefs.setShouldKeepIntercomOpened(true)
        }
    }

    private fun hideIntercomLauncher() {
        if (intercomEnabled) {
            Intercom.client().setLauncherVisibility(Intercom.Visibility.GONE)
            AppPrefs.setShouldKeepIntercomOpened(false)
        }
    }

    /**
     * Whenever trimmedNumber delivers a value, it replaces the prefilled text in the field.
     */
    private fun onMobileNumberFetched(number: String) {
        mobileNumber = number
        resetInputField()
    }

    /**
     * The error message text itself is ignored, and the field is only restored.
     */
    private fun onInputReset(string: String) {
        resetInputField()
    }

    /**
     * Only numbers that the view model accepted reach this point, and they are then posted.
     */
    private fun onNumberValidated(number: String) = requestCall(number)

    private fun onInvalidNumber(string: String) = showInvalidNumberError()

    private fun onRequestResult(result: RequestResult<*>) = handleRequestResult(result)

    private fun requestInitialData() = viewModel.trimCountryCode()

    private fun onBackClicked(view: View) {
        // Finishes the whole host activity, whereas the close button only dismisses this sheet.
        activity?.finish()
    }

    private fun onHideKeyboardClicked(v: View) {
        requireActivity().let {
            // Hides the keyboard only when the activity has a focused view, because otherwise
            // there is no window token to pass.
            if (it.currentFocus != null) {
                (imm).hideSoftInputFromWindow(it.currentFocus?.applicationWindowToken, 0)
            }
        }
    }

    private fun onCloseClicked(view: View) {
        dismiss()
    }

    private fun onSubmitClicked(view: View) {
        // Stores the typed text first so that resetInputField can restore it if validation fails.
        mobileNumber = binding.etMobileNumber.text.toString()
        viewModel.validateMobileNumber(mobileNumber)
    }

    private fun requestCall(number: String) {
        // With a null course id nothing is posted and no result arrives.
        courseId?.let { viewModel.postMobileNumber(number, it) }
    }

    private fun prefillMobileNumber() {
        // The verified number is preferred, and the plain stored mobile is used when the verified
        // one is null or empty.
        var mobileNum: String = when {
            AppPrefs.getMobileVerified().isNullOrEmpty() -> {
                AppPrefs.getMobile()
            }
            else -> {
                AppPrefs.getMobileVerified() ?: ""
            }
        }

        // drop the "91" country code from a 12-digit number
        if (mobileNum.length == 12) {
            // The value is trimmed only when it is 12 characters long and starts with "91":
            // "910000000000" becomes "0000000000", while "441234567890" is left as it is.
            if (mobileNum.startsWith("91")) {
                mobileNum = mobileNum.removeRange(0, 2).toString()
            }
        }

        binding.etMobileNumber.setText(mobileNum)
    }

    private fun showSuccessAndDismiss() {
        var dialogFragment: DialogFragment? = null
        // Without a name, id or curriculum no success dialog is shown, but the sheet still dismisses.
        if (courseName != null && courseId != null && ::curriculum.isInitialized) {
            dialogFragment = RequestACallSuccessDialogFragment.newInstance(
                curriculum,
                courseId!!,
                courseName!!,
                isSkillCourse
            )
        }
        // Shown on the parent fragment manager so the success dialog stays open after this sheet
        // dismisses.
        dialogFragment?.show(parentFragmentManager, "RequestACallSuccessDialogFragment")
        hideKeyboard(binding.etMobileNumber, context)
        // Saves the course again, and because the history is a set the same id is not repeated.
        saveCourseToHistory()
        dismiss()
    }

    private fun showInvalidNumberError() {
        ToastUtils.showToast(requireContext(), "Invalid Mobile Number")
        resetInputField()
    }

    private fun showNetworkError() {
        ToastUtils.showToast(requireContext(),
                "Network Error or there's some issue with the entered mobile number. Please try again"
        )
    }

    private fun expandBottomSheet() {
        // The cast relies on BottomSheetDialogFragment creating a BottomSheetDialog, and
        // design_bottom_sheet is the Material container that holds the content.
        val d = dialog as BottomSheetDialog
        val bottomSheet = d.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
        val behaviour = BottomSheetBehavior.from(bottomSheet!!)
        behaviour.state = BottomSheetBehavior.STATE_EXPANDED
    }

    private fun handleRequestResult(result: RequestResult<*>) {
        // Loading needs no action, so no progress state is shown while the request runs.
        when (result) {
            is RequestResult.Success<*> -> {
                showSuccessAndDismiss()
            }
            is RequestResult.Error<*> -> {
                showNetworkError()
            }
            is RequestResult.Loading<*> -> {}
        }
    }

    private fun resetInputField() {
        // Makes the field editable by touch again, restores mobileNumber and limits input to
        // numbers.
        binding.etMobileNumber.apply {
            isFocusableInTouchMode = true
            setText(mobileNumber)
            inputType = InputType.TYPE_CLASS_NUMBER
        }

        // Opens the keyboard on the field, then asks the view model to clear its stored number.
        imm.showSoftInput(binding.etMobileNumber, 0)
        viewModel.clearMobileNumber()
    }

    private fun saveCourseToHistory() {
        // A null stored set counts as empty. The ids are copied into a new set instead of changing
        // the one returned, and nothing is saved when courseId is null.
        val courses = AppPrefs.getCoursesForRequestDialog() ?: setOf()
        val newCourses = HashSet<String>()
        newCourses.addAll(courses)
        if (courseId != null) {
            newCourses.add(courseId!!)
            AppPrefs.setCoursesForRequestDialog(newCourses)
        }
    }

    override fun onResume() {
        super.onResume()
        // Hides the launcher again whenever the sheet comes back, pairing with the show in
        // onPause.
        hideIntercomLauncher()
    }

    override fun onPause() {
        super.onPause()
        // Shows the launcher hidden in init and onResume again, padded 130dp from the bottom.
        showIntercomLauncher()
    }
}
