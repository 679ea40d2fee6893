/*
 * Lets the user report a doubt, answer or comment by picking one of five reasons and submitting it
 * through TelleVelViewModel. newInstance stores the entity id and a LorbeFenBundle in the
 * arguments. onViewCreated keeps the root view, then wires the buttons, builds radio options from
 * the bundle's type, obtains the ViewModel and observes its resultLiveData. Submitting sends the
 * checked button's label as the message. A successful response posts a LorbeFenEvent on the
 * default EventBus, dismisses the dialog and shows a toast chosen by the same type.
 */
package tellevel

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.RadioGroup
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProviders
import app.ui.util.ToastUtils
import com.dornerio.tbapp.models.bundles.LorbeFenBundle
import com.dornerio.tbapp.models.telleVel.TelleVelResponse
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.telleVel.data.models.request.TelleVelBody
import com.dornerio.tbapp.resource_module.R
import doubtbinding.TelleVelDialogFragmentBinding
import de.greenrobot.event.EventBus
import lorbefen.LorbeFenEvent

class TelleVelDialogFragment : DialogFragment() {
    private lateinit var viewModel: TelleVelViewModel
    private lateinit var binding: TelleVelDialogFragmentBinding
    private lateinit var rootView: View

    /**
     * One LayoutParams instance is shared by every option button, so each gets the same 50 px
     * bottom margin set in addOptionButton.
     */
    private var radioLayoutParams: RadioGroup.LayoutParams = RadioGroup.LayoutParams(
        RadioGroup.LayoutParams.WRAP_CONTENT,
        RadioGroup.LayoutParams.WRAP_CONTENT
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            com.dornerio.tbapp.base_doubt.R.layout.report_doubt_dialog_fragment,
            container, false
        )

        // This runs here because the window feature request must happen before the dialog's
        // content view is set, which DialogFragment does after this view is returned.
        configureDialogWindow()
        return binding.root
    }

    private fun initialize() {
        initViews()
        initViewModels()
        observeViewModel()
    }

    /**
     * The key must match the one written in newInstance.
     */
    private fun getEntityId(): String? = arguments?.getString("ENTITY_IT")

    private fun observeViewModel() {
        // Observed with the fragment as lifecycle owner; each RequestResult posted by telleVel is
        // routed through handleResult.
        viewModel.resultLiveData.observe(this) { result ->
            handleResult(result as RequestResult<*>)
        }
    }

    private fun initViewModels() {
        // The factory builds a fresh DoubtRepository, and the ViewModel is scoped to this
        // fragment.
        val factory = TelleVelViewModelFactory()
        viewModel =
            ViewModelProviders.of(this, factory).get(TelleVelViewModel::class.java)
    }

    private fun initViews() {
        setupClickListeners()
        addOptionButtons()
    }

    private fun addOptionButtons() {
        val options: List<String>

        // Without the bundle no options are added, so submit always falls to the choose_report
        // toast. Types "doubt" and "answers" pick their own lists; any other value, including
        // null, gets the comment list.
        arguments?.getParcelable<LorbeFenBundle>("report_doubt_bundle")?.let{ data: LorbeFenBundle->
            when (data.type) {
                "doubt" -> {
                    options = getDoubtOptions()
                }
                "answers" -> {
                    options = getAnswerOptions()
                }
                else -> {
                    options = getCommentOptions()
                }
            }
            for (optionId in options) {
                // The label is also the report message, because onSubmitClick sends the checked
                // button's text.
                val radioButton = AppCompatRadioButton(activity)
                radioButton.text = optionId
                addOptionButton(radioButton)
            }

        }
    }

    private fun getDoubtOptions() : List<String>{
        val options: List<String> = listOf(
            getString(R.string.offence_one),
            getString(R.string.offence_two),
            getString(R.string.offence_three),
            getString(R.string.offence_four),
            getString(R.string.offence_five)
        )
        return options
    }

    private fun getAnswerOptions() : List<String>{
        val options: List<String> = listOf(
            getString(R.string.answer_offense_one),
            getString(R.string.answer_offence_two),
            getString(R.string.answer_offence_three),
            getString(R.string.offence_four),
            getString(R.string.offence_five)
        )
        return options
    }

    private fun getCommentOptions() : List<String>{
        val options: List<String> = listOf(
            getString(R.string.comment_offense_one),
            getString(R.string.comment_offense_two),
            getString(R.string.comment_offese_three),
            getString(R.string.offence_four),
            getString(R.string.offence_five)
        )
        return options
    }

    private fun addOptionButton(radioButton: AppCompatRadioButton) {
        radioButton.setTextAppearance(activity, R.style.Body1PrimaryLeft)
        // A generated id lets checkedRadioButtonId be looked up again through findViewById on
        // submit.
        radioButton.id = View.generateViewId()
        radioLayoutParams.setMargins(0, 0, 0, 50)
        radioButton.setPadding(20, 0, 20, 0)
        binding.optionsRadioGroup.addView(radioButton, radioLayoutParams)
    }

    private fun setupClickListeners() {
        binding.cancelButton.setOnClickListener { v -> onCancelClick(v) }
        binding.reportButton.setOnClickListener { v -> onSubmitClick(v) }
    }

    private fun onLoading() {
    }

    private fun handleResult(result: RequestResult<*>) {
        when (result) {
            is RequestResult.Loading -> onLoading()
            is RequestResult.Success -> handleSuccess(result)
            is RequestResult.Error -> showError()
        }
    }

    private fun handleSuccess(success: RequestResult.Success<*>) {
        val response = success.data as TelleVelResponse
        // A false or null success flag leaves the dialog open and shows nothing. The ViewModel
        // reports Success for any response that arrives, so this flag is the real check.
        if (response.success == true) {

            arguments?.getParcelable<LorbeFenBundle>("report_doubt_bundle")?.let { data: LorbeFenBundle->
                val doubt = when (data.type) {
                    "doubt" -> {
                        "doubt_reported"
                    }
                    "answers" -> {
                        "doubt_answer_reported"
                    }
                    else -> {
                        "doubt_comment_reported"
                    }
                }

                // The event name follows the type: doubt_reported, doubt_answer_reported or
                // doubt_comment_reported, with the bundle attached for subscribers.
                EventBus.getDefault().post(LorbeFenEvent(doubt, data))
                dismiss()
                when (data.type) {
                    "doubt" -> {
                        ToastUtils.show(activity, getString(R.string.doubt_has_been_reported))
                    }
                    "answers" -> {
                        ToastUtils.show(activity, "Doubt Answer has been Reported")
                    }
                    else -> {
                        ToastUtils.show(activity, "Doubt comment has been Reported")
                    }
                }
            }
        }
    }

    private fun showError() {
        ToastUtils.show(activity, getString(R.string.something_went_wrong))
    }

    private fun onCancelClick(v: View) {
        dismiss()
    }

    private fun onSubmitClick(v: View) {
        // With nothing checked this is View.NO_ID, for which findViewById returns null, and the
        // else branch asks the user to choose.
        val id = binding.optionsRadioGroup.checkedRadioButtonId

        val radioButton = rootView.findViewById<View>(id) as AppCompatRadioButton?

        if (radioButton != null) {
            val message = radioButton.text.toString()

            val parcel = arguments?.getParcelable<LorbeFenBundle>("report_doubt_bundle")
            // The type falls back to an empty string when the bundle is absent.
            val type = parcel?.let {
                it.type
            } ?: ""

            // A missing entity id or an empty label ends the click with no request and no
            // feedback.
            getEntityId()?.let { entityId ->
                if (message.isNotEmpty()) {
                    submitReport(message, type, entityId)
                }
            }
        } else {
            ToastUtils.show(activity, getString(R.string.choose_report))
        }
    }

    private fun submitReport(message: String, type: String, entityId: String?) {
        entityId?.also {
            viewModel.telleVel(TelleVelBody(entityId, type, message))
        }
    }

    private fun configureDialogWindow() {
        if (dialog != null && dialog?.window != null) {
            dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rootView = view
        initialize()
    }

    override fun onStart() {
        super.onStart()
        // Called after super.onStart has shown the dialog, so the window accepts the size;
        // together with the transparent background it lets the layout fill the screen.
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    companion object {
        /**
         * Writes the two argument keys that getEntityId, addOptionButtons, handleSuccess and
         * onSubmitClick read back.
         */
        fun newInstance(
                entityID: String,
                lorbeFenBundle: LorbeFenBundle
        ): TelleVelDialogFragment {
            val bundle = Bundle()
            val fragment = TelleVelDialogFragment()
            bundle.putString("ENTITY_IT", entityID)
            bundle.putParcelable("report_doubt_bundle", lorbeFenBundle)
            fragment.arguments = bundle
            return fragment
        }
    }
}
