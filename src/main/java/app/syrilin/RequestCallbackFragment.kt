/*
 * Shows a bottom-sheet dialog that asks the user to confirm a mobile number and request a callback
 * for one goal. newInstance packs the goal details into arguments, and onViewCreated runs init.
 * init reads those arguments, attaches observers to an activity-scoped view model, fills the views
 * and asks for goal info. The request button passes the typed number to the view model. Emissions
 * on mobileNumber then submit the request and dismiss the sheet, while emissions on
 * mobileNumberError show a toast and reopen the input. Analytics events are sent when the sheet is
 * viewed, when its buttons are clicked and in onStop. The mobileNumber and goalName fields are
 * shared state that both the handlers and the tracking calls read.
 */
package app.syrilin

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
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import app.analytics.events.HintTextState
import app.databinding.FragmentRequestCallbackBinding
import events.BottomCurtainClickedEvent
import events.BottomCurtainClosedEvent
import events.BottomCurtainViewedEvent
import events.GoalEventA
import events.RequestCallbackEvent
import app.prefs.AppPrefs
import goalinfo.GoalInfo as CoachingData
import com.dornerio.tbapp.base_tb_super.landingScreen.ObreDexLandingSharedViewModel
import app.obredex.landing2.GoalSubscriptionPageRepo
import app.obredex.landing2.ObreDexLandingRepo
import app.ui.ext.toRefreshable
import app.ui.util.ImageUtils
import app.ui.util.ToastUtils
import app.ui.util.hideKeyboard
import app.ui.util.setThrottledClickListener
import app.viewmodelfactory.ViewModelProviderFactory
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.analytics.analytics_events.attributes.BottomCurtainClickedEventAttributes
import com.dornerio.tbapp.analytics.analytics_events.attributes.BottomCurtainClosedEventAttributes
import com.dornerio.tbapp.analytics.analytics_events.attributes.BottomCurtainViewedEventAttributes
import com.dornerio.tbapp.analytics.analytics_events.attributes.RequestCallbackEventAttributes
import com.dornerio.tbapp.models.PopupType
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.SuperCurriculumItem
import com.dornerio.tbapp.resource_module.R
import requestcallback.RequestCallbackViewModel
import velrivio.VelriVio
import unnamed.ImageTransformations

class RequestCallbackFragment : BottomSheetDialogFragment() {

    /**
     * The view model is scoped to the activity through ownerProducer, so it outlives this sheet
     * and is shared with anything else using the same activity store. The factory lambda runs only
     * when no instance exists yet, creating fresh repos.
     */
    private val viewModel: RequestCallbackViewModel by viewModels(ownerProducer = { requireActivity() }) {
        ViewModelProviderFactory(RequestCallbackViewModel::class) {
            RequestCallbackViewModel(ObreDexLandingRepo(), GoalSubscriptionPageRepo())
        }
    }

    /**
     * All of these fields are overwritten in readArguments. getString returns null for a missing
     * key, so the nullable ones can end up null, not "".
     */
    private var goalId: String? = ""
    private var pageInfoId: String? = ""
    private var goalName: String? = ""
    private var instanceFrom: String = ""
    private var goalLogoUrl: String? = ""
    /**
     * Holds the number last pushed by the view model or read from the edit text on click.
     * refreshMobileInput writes it back into the field.
     */
    private var mobileNumber: String = ""
    /**
     * Assigned first in init. Any handler that reaches refreshMobileInput before that would throw
     * UninitializedPropertyAccessException.
     */
    lateinit var imm: InputMethodManager
    lateinit var binding: FragmentRequestCallbackBinding

    private fun initSharedViewModel() {
        sharedViewModel = ViewModelProvider(requireActivity()).get(ObreDexLandingSharedViewModel::class.java)
    }

    /**
     * Observers are bound to viewLifecycleOwner, so they stop with the view. Their handlers touch
     * binding and imm, so this must run after onCreateView and after imm is set.
     */
    private fun observeViewModel() {
        viewModel.goalInfoLiveData.observe(viewLifecycleOwner) {
            onCoachingDataChanged(it)
        }
        viewModel.number.observe(viewLifecycleOwner) {
            onMobileNumberChanged(it)
        }
        viewModel.numberError.observe(viewLifecycleOwner) {
            onRefreshRequested(it)
        }
        viewModel.mobileNumber.toRefreshable().observe(viewLifecycleOwner) {
            onCallbackSubmitted(it)
        }
        viewModel.mobileNumberError.observe(viewLifecycleOwner) {
            onInvalidNumber(it)
        }
    }

    /**
     * Goal info for a different goalId is ignored, which matters because the activity-scoped view
     * model may hold data left from another sheet. A match replaces the title, logo and goalName
     * and then sends the viewed events. These events can also fire from init when a goalName
     * argument was given.
     */
    private fun onCoachingDataChanged(it: CoachingData?) {
        it?.takeIf { data -> data.goalId == goalId }?.let {
            binding.goalNameTv.text = "${it.goalName} ZalteTia"
            it.goalLogoUrl?.let { logoUrl -> loadGoalLogo(binding.selectIconIv, logoUrl) }

            this.goalName = it.goalName

            trackRequestCallbackEvent("request_call_back_bottom_curtain_viewed", it.goalName)
            trackViewed(it.goalName)
        }
    }

    private fun onMobileNumberChanged(it: String) {
        this.mobileNumber = it
        refreshMobileInput()
    }

    /**
     * The error text is ignored, so every emission just resets the input.
     */
    private fun onRefreshRequested(it: String?) {
        refreshMobileInput()
    }

    private fun onCallbackSubmitted(it: String) {
        submitCallbackRequest(it)
    }

    /**
     * The message argument is unused, and every emission shows the same fixed toast.
     */
    private fun onInvalidNumber(it: String?) {
        showInvalidNumberError()
    }

    /**
     * Looks up the Material sheet container inside the dialog and forces it expanded. The !!
     * throws if the dialog has no such container at call time.
     */
    private fun expandBottomSheet() {
        val layout1 = (dialog as BottomSheetDialog).findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
        val behavior: BottomSheetBehavior<*> = BottomSheetBehavior.from<FrameLayout>(layout1!!)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    /**
     * Analytics fire only when goalName is non-null. triggerPopup and dismiss always run.
     */
    private fun onNotInterestedClicked(it: View) {
        goalName?.let {
            trackRequestCallbackEvent("request_call_back_bottom_curtain_clicked", it, "notInterested")
            trackNotInterested("NotInterested")
        }
        viewModel?.triggerPopup()
        dismiss()
    }

    /**
     * Sends only the closed event here. trackClosed still fires later from onStop.
     */
    private fun onCloseClicked(it: View) {
        goalName?.let { trackRequestCallbackEvent("request_call_back_bottom_curtain_closed", it) }
        dismiss()
    }

    private fun showInvalidNumberError() {
        ToastUtils.show(requireContext(), "Invalid Mobile Number")
        refreshMobileInput()
    }

    /**
     * pageInfoId falls back to "", and the page name comes from instancePageName. The curriculum
     * event is sent only if goal info has loaded. The sheet dismisses whether or not goalId was
     * set.
     */
    private fun submitCallbackRequest(it: String) {
        goalId?.let { id -> viewModel.postGoalId(id, it, pageInfoId ?: "", instancePageName, "callback_bottom_curtain") }
        viewModel.goalInfoLiveData.value?.let { postSuperCurriculumEvent(it) }
        dismiss()
    }

    /**
     * Skipped when the fragment has no activity. Null goal fields become empty strings, and the
     * curriculum item is wrapped with a fixed 1.
     */
    private fun postSuperCurriculumEvent(it: CoachingData) {
        activity?.let { activity ->
            VelriVio.sendChannelData(
                Pair(
                    activity,
                    SuperReCallBackSuccessParams(
                        goalId = it.goalId.orEmpty(),
                        goalTitle = it.goalName.orEmpty(),
                        curriculumItem = SuperCurriculumItem(it.curriculumItem, 1)
                    )
                )
            )
        }
    }

    companion object {
        /**
         * The bundle keys here must match the keys read in readArguments. goalName and goalLogoUrl
         * may be stored as null.
         */
        fun newInstance(
            goalId: String,
            goalName: String? = "",
            goalLogoUrl: String? = "",
            instanceFrom: String = "",
            pageInfoId: String = ""
        ): RequestCallbackFragment {

            val args = Bundle().apply {
                putString("goalId", goalId)
                putString("goalName", goalName)
                putString("goalLogoUrl", goalLogoUrl)
                putString("instanceFrom", instanceFrom)
                putString("pageInfoId", pageInfoId)
            }
            return RequestCallbackFragment().apply {
                arguments = args
            }
        }
    }

    /**
     * Maps the screen label to a page name, for example "Home" gives "goalLandingPage". Any
     * unlisted label, including "", maps to "".
     */
    private val instancePageName
        get() = when (instanceFrom) {
            "Super Course Page" -> "individualCoursePage"
            "Home" -> "goalLandingPage"
            "Individual Educator Page" -> "individualTeacherPage"
            else -> ""
        }

    /**
     * Used for both the not-interested and the callback-requested clicks, with message telling
     * them apart.
     */
    private fun trackNotInterested(message: String) {
        val eventAttrs = BottomCurtainClickedEventAttributes(
            goalId ?: "",
            goalName ?: "",
            "",
            "",
            "ZalteTiaCallbackRequest",
            instanceFrom,
            message
        )
        Analytics.sendEvent(BottomCurtainClickedEvent(eventAttrs), context)
    }

    /**
     * The caller's goalName is placed in the second attribute slot.
     */
    private fun trackClosed(message: String) {
        val eventAttrs = BottomCurtainClosedEventAttributes(
            goalId ?: "",
            message,
            "",
            "",
            "ZalteTiaCallbackRequest",
            instanceFrom
        )
        Analytics.sendEvent(BottomCurtainClosedEvent(eventAttrs), context)
    }

    private fun trackViewed(goalName: String) {
        val eventAttrs = BottomCurtainViewedEventAttributes(
            goalId ?: "",
            goalName,
            "",
            "",
            "ZalteTiaCallbackRequest",
            instanceFrom
        )
        Analytics.sendEvent(BottomCurtainViewedEvent(eventAttrs), context)
    }

    /**
     * Equivalent to trackRequestCallbackEvent with message fixed to "bottomCurtain".
     */
    private fun trackCallbackRequested(action: String, goalName: String) {
        val eventAttrs = RequestCallbackEventAttributes(
            goalId ?: "",
            goalName,
            "Android",
            instanceFrom,
            "bottomCurtain",
            "GoalSubs"
        )
        Analytics.sendEvent(RequestCallbackEvent(eventAttrs, action), context)
    }

    private fun sendBottomCurtainEvent() {
        val eventAttrs = HintTextState()
        eventAttrs.goalId = goalId ?: ""
        eventAttrs.goalName = goalName ?: ""
        eventAttrs.instanceFrom = instanceFrom
        eventAttrs.source = "BottomCurtain"
        Analytics.sendEvent(GoalEventA(eventAttrs), context)
    }

    /**
     * Sends the popup-seen call only when goalId is non-null, using the RC popup type name.
     */
    private fun logPopupShown() {
        goalId?.let {
            viewModel.postPopupSeenApiCall(
                screen = instanceFrom,
                popupType = PopupType.RC.name,
                goalId = it
            )
        }
    }

    /**
     * message defaults to "", so the viewed and closed events carry an empty fifth attribute.
     */
    private fun trackRequestCallbackEvent(action: String, goalName: String, message: String = "") {
        val eventAttrs = RequestCallbackEventAttributes(
            goalId ?: "",
            goalName,
            "Android",
            instanceFrom,
            message,
            "GoalSubs"
        )
        Analytics.sendEvent(RequestCallbackEvent(eventAttrs, action), context)
    }

    /**
     * Padding comes from the space_sm dimension and is applied as an image transformation. Nothing
     * loads if the fragment has no context.
     */
    private fun loadGoalLogo(imageView: ImageView, logoUrl: String) {
        val padding = imageView.context.resources.getDimensionPixelSize(R.dimen.space_sm)

        context?.let {
            ImageUtils.loadImage(it, imageView, logoUrl, transformation = arrayOf(ImageTransformations.PaddingTransformation(padding)))
        }
    }

    private fun prefillMobileNumber() {
        // The verified number wins whenever it is non-empty, otherwise the stored mobile is used.
        // Example: a 12-character value starting with 91 loses those two characters and keeps 10,
        // while 11- or 13-character values stay as they are.
        var mobileNumber = if (!AppPrefs.getMobileVerified().isNullOrEmpty()) AppPrefs.getMobileVerified() ?: "" else AppPrefs.getMobile()
        // Drop the "91" country code from 12-digit numbers
        if (mobileNumber.length == 12) {
            if (mobileNumber.startsWith("91")) mobileNumber = mobileNumber.removeRange(0, 2)
        }
        binding.mobileNumberEt.setText(mobileNumber)
    }

    /**
     * Makes the field focusable again, restores the remembered number, sets a numeric keyboard and
     * shows it, then asks the view model to clear its phone number.
     */
    private fun refreshMobileInput() {
        binding.mobileNumberEt.isFocusableInTouchMode = true
        binding.mobileNumberEt.setText(mobileNumber)
        binding.mobileNumberEt.inputType = InputType.TYPE_CLASS_NUMBER
        imm.showSoftInput(binding.mobileNumberEt, 0)
        viewModel.clearPhoneNumber()
    }

    /**
     * Only calls trimPhoneNumber on the view model. This runs before the observers are attached.
     */
    private fun fetchCoachingData() {
        viewModel.trimPhoneNumber()
    }

    /**
     * instanceFrom alone is forced to non-null, so instancePageName and the analytics always
     * receive a string.
     */
    fun readArguments() {
        arguments?.let {
            pageInfoId = it.getString("pageInfoId")
            goalId = it.getString("goalId")
            goalName = it.getString("goalName")
            goalLogoUrl = it.getString("goalLogoUrl")
            instanceFrom = it.getString("instanceFrom") ?: ""
        }
    }

    /**
     * Order matters here. imm and the arguments are set before anything reads them. Observers and
     * views exist before getGoalInfo, so a later match replaces the title taken from the argument.
     */
    fun init() {
        imm = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        readArguments()
        fetchCoachingData()
        initSharedViewModel()
        observeViewModel()
        initViews()

        goalId?.let { viewModel.getGoalInfo(it) }

        if (!goalName.isNullOrEmpty()) {
            trackRequestCallbackEvent("request_call_back_bottom_curtain_viewed", goalName!!)
        }

        // Receives goalId even when it is null, unlike logPopupShown, which skips null.
        viewModel.markPopupShown(goalId)
        logPopupShown()
    }

    @SuppressLint("SetTextI18n")
    fun initViews() {
        prefillMobileNumber()
        val studentName = AppPrefs.getName()
        // Replaces the {studentName} placeholder with the stored name, then appends an escaped
        // character, a newline and the help prompt. A null resource lookup appends "null".
        binding.greetingTv.text = StringBuilder()
            .append(activity?.resources?.getString(R.string.hi_student)?.replace("{studentName}", studentName))
            .append("\uD83D\uDC4B \n")
            .append(activity?.resources?.getString(R.string.do_you_need_some_help_with))
            .toString()

        binding.goalNameTv.text = "${goalName.orEmpty()} ZalteTia"

        // The listener is never removed, so expandBottomSheet runs on every global layout pass of
        // this view.
        view?.viewTreeObserver?.addOnGlobalLayoutListener {
            expandBottomSheet()
        }

        goalLogoUrl?.let {
            loadGoalLogo(binding.selectIconIv, it)
        }

        // Analytics fire only when goalName is non-null. The typed text then replaces mobileNumber
        // and goes to validateMobile. The outcome comes back through the mobileNumber or
        // mobileNumberError observers.
        binding.requestACallButton.setThrottledClickListener {
            goalName?.let {
                trackRequestCallbackEvent("request_call_back_bottom_curtain_clicked", it, "callbackRequested")
                trackCallbackRequested("zaltetia_callback_requested", it)
                sendBottomCurtainEvent()
                trackNotInterested("CallbackRequested")
            }

            activity?.let { hideKeyboard(it) }
            mobileNumber = binding.mobileNumberEt.text.toString()
            viewModel.validateMobile(mobileNumber)
        }
        binding.notInterestedBtn.setOnClickListener {
            onNotInterestedClicked(it)
        }
        binding.closeBtn.setOnClickListener {
            onCloseClicked(it)
        }
    }

    /**
     * Makes the container that wraps the inflated layout transparent. This needs the view, so it
     * runs after onCreateView.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val parent = requireView().parent as View
        parent.setBackgroundColor(Color.TRANSPARENT)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set here, before the dialog is created in onCreateDialog.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogStyleWithEditText)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, com.dornerio.tbapp.tb_super.R.layout.fragment_request_callback, container, false)
        return binding.root
    }

    /**
     * Fires on every stop, which includes each dismiss path and moving to the background. A stop
     * can therefore follow a close click and send a second closed event.
     */
    override fun onStop() {
        trackClosed(goalName ?: "")
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        init()
    }

    /**
     * Assigned only by initSharedViewModel during init, and read nowhere in this class.
     */
    private lateinit var sharedViewModel: ObreDexLandingSharedViewModel
}
