/*
 * A bottom sheet where the user picks one of two fixed feedback options or writes free text, then
 * submits it for an answer. Submitting is two chained requests. The chosen text is posted as a
 * comment, and the answer id from that response is passed to submitFeedback. When that succeeds,
 * the sheet shows a toast, tracks analytics, posts a ModerationEvent on the EventBus and dismisses
 * itself. If either step fails, the submit button comes back. The doubt item is set by newInstance
 * rather than kept in arguments, so a sheet the system re-creates has none and closes itself.
 * Cancelling the sheet also tracks analytics, with the submitted flag false.
 */
package doubt.moderation

import android.content.DialogInterface
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.app.Dialog
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import app.analytics.doubt.AnalyticsEvent3
import app.analytics.events.AnalyticsEventBuilder2
import app.databinding.EvaluationBinding
import de.greenrobot.event.EventBus
import app.ui.util.ToastUtils
import utils.StringUtils
import app.viewmodelfactory.ViewModelProviderFactory
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.models.doubts.comments.PostCommentResponse
import com.dornerio.tbapp.models.viewType.DoubtItemViewType
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.DoubtRepository
import com.dornerio.tbapp.resource_module.R

class EvaluationBottomSheet : BottomSheetDialogFragment() {

    lateinit var binding : EvaluationBinding
    lateinit var repo : DoubtRepository
    /**
     * Set only by newInstance and not kept across re-creation, which is why onViewCreated and
     * onCancel check isInitialized before using it.
     */
    lateinit var doubtItems : DoubtItemViewType
    /**
     * Read from the "fromImage" argument. When true, the host activity is finished after a
     * successful submit.
     */
    private var fromImage = false
    private val viewModel: DoubtModerationViewModel by viewModels {
        ViewModelProviderFactory(DoubtModerationViewModel::class) { DoubtModerationViewModel(DoubtRepository()) }
    }
    /**
     * Stays true unless onCancel runs, and is reported as the feedbackSubmitted flag.
     */
    private var sendAnalytics = true


    companion object {
        /**
         * The bundle becomes the arguments and may carry "fromImage". The repo and doubt item are
         * plain fields, so they are not restored with the arguments.
         */
        fun newInstance(bundle: Bundle, repo : DoubtRepository , doubtItem: DoubtItemViewType): EvaluationBottomSheet {
            val fragment = EvaluationBottomSheet()
            fragment.arguments = bundle
            fragment.repo = repo
            fragment.doubtItems = doubtItem
            return fragment
        }
    }

    private fun observeViewModel() {
        // LiveData hands its latest value to a newly active observer, so a re-created view
        // receives the last result again.
        viewModel.commentResult.observe(viewLifecycleOwner) { obj ->
            dispatchResult(obj)
        }

        viewModel.feedbackResult.observe(viewLifecycleOwner) { obj ->
            dispatchSubmitResult(obj)
        }
    }

    private fun dispatchResult(result: RequestResult<Any>?) {
        when (result) {
            is RequestResult.Loading -> {
                onLoadingState()
            }
            is RequestResult.Success -> {
                handleSuccessResponse(result)
            }
            is RequestResult.Error -> {
                onErrorState()
            }
            null -> {}
        }
    }

    private fun handleSuccessResponse(result: RequestResult.Success<Any>) {
        // Assumes the comment response is a PostCommentResponse. A null id at any level is still
        // passed on to submitFeedback.
        val id = (result.data as PostCommentResponse).data?.answer?.Id
        viewModel.submitFeedback(doubtItems, id)
    }

    private fun onLoadingState() {
    }

    /**
     * Lets the user retry after a failed comment post.
     */
    private fun onErrorState() {
        showSubmitButton()
    }

    private fun onLoadingHidden() {
    }

    private fun showSubmitButton() {
        binding.progressBar.visibility = View.GONE
        binding.submitButton.visibility = View.VISIBLE
    }

    private fun dispatchSubmitResult(result: RequestResult<Any>?) {
        when (result) {
            is RequestResult.Loading -> {
                onSubmitLoading()
            }
            is RequestResult.Success -> {
                onSubmitSuccess(result)
            }
            is RequestResult.Error -> {
                showSubmitButton()
            }
            null -> {}
        }
    }

    private fun onSubmitSuccess(result: RequestResult.Success<Any>) {
        // Analytics and the event are sent before dismiss. finish runs last and only for image
        // launches.
        ToastUtils.showSuccessMessage(context, "Feedback submitted")
        trackFeedbackAnalytics(doubtItems)
        // The single-argument constructor leaves doubtItem null.
        EventBus.getDefault().post(ModerationEvent("post_answer_feedback"))
        dismiss()
        if (fromImage)
            activity?.finish()
    }

    private fun onSubmitLoading() {
    }

    private fun trackFeedbackAnalytics(doubtItem: DoubtItemViewType) {
        val analyticsHelper = AnalyticsEventBuilder2()
        analyticsHelper.setEntityId(doubtItem.id.toString())
        analyticsHelper.setEntityType(StringUtils.capitalize(doubtItem.entityType.toString()))

        // The check compares the capitalized entity type, so a type that capitalizes to "Product"
        // is reported as "Course".
        if (analyticsHelper.getEntityType() == "Product") {
            analyticsHelper.setEntityType("Course")
        }

        val images = doubtItem.details?.images
        // Set only when the images field is non-null, even if it is empty. Otherwise the builder
        // keeps its own default.
        if (images!=null)
            analyticsHelper.setHasImages(true)

        analyticsHelper.setPosition(0)
        analyticsHelper.setFeedbackSubmitted(sendAnalytics)
        analyticsHelper.setTags(doubtItem.tags)
        val event = AnalyticsEvent3(analyticsHelper)
        Analytics.trackEvent(event, context)
    }

    /**
     * readArguments runs before observeViewModel, so fromImage is already set when any result is
     * handled. The checkbox listeners are set before the submit handler.
     */
    private fun init() {
        setupTints()
        readArguments()
        observeViewModel()
        onLoadingHidden()
        setupListeners()
        setupClickListeners()
    }

    private fun submitFeedback() {
        // A later checked option overrides an earlier one; the free-text option wins.
        var feedBack = ""
        if (binding.secondOption.isChecked)
            feedBack = binding.secondOption.text.toString()
        if (binding.firstOption.isChecked)
            feedBack = binding.firstOption.text.toString()
        if (binding.otherOption.isChecked)
            feedBack = binding.otherFeedbackText.text.toString()

        // With a null answerId no request is made, so neither result LiveData changes.
        doubtItems.answerId?.let {
            viewModel.postComment(feedBack, it)
        }
    }

    private fun readArguments() {
        arguments?.let {
            if (it.containsKey("fromImage"))
                fromImage = it.getBoolean("fromImage", false)
        }

    }

    private fun setupClickListeners() {
        binding.submitButton.setOnClickListener {
            // The empty-text check comes first, so a checked free-text option with no text shows
            // that message. Whitespace-only text is not empty and passes.
            if (binding.otherOption.isChecked && binding.otherFeedbackText.text.toString().isEmpty()) {
                ToastUtils.showErrorMessage(context, "Feedback can't be empty.")
            } else if (!binding.firstOption.isChecked && !binding.secondOption.isChecked && !binding.otherOption.isChecked) {
                ToastUtils.showErrorMessage(context, "Please select an option.")
            } else {
                // Hiding the button during the requests prevents a second tap. showSubmitButton
                // restores it on error.
                binding.submitButton.visibility = View.GONE
                binding.progressBar.visibility = View.VISIBLE
                submitFeedback()
            }
        }
    }

    private fun setupTints() {
        // ColorStateList uses the first state set that matches. The negated state_checked matches
        // unchecked boxes (grey), and checked boxes fall to the second entry (blue).
        val colorStates = arrayOf(
            intArrayOf(-android.R.attr.state_checked),
            intArrayOf(android.R.attr.state_checked)
        )

        val colorInts = intArrayOf(
            ContextCompat.getColor(requireContext(),R.color.grey),
            ContextCompat.getColor(requireContext(),R.color.dodger_blue)
        )
        val buttonTintList = ColorStateList(colorStates, colorInts)

        binding.firstOption.buttonTintList = buttonTintList
        binding.secondOption.buttonTintList = buttonTintList
        binding.otherOption.buttonTintList = buttonTintList
    }

    private fun setupListeners() {
        // Focusing the free-text field checks the other option. That option's listener then clears
        // the two fixed ones.
        binding.otherFeedbackText.setOnFocusChangeListener { view, b ->
            if (b && !binding.otherOption.isChecked)
                binding.otherOption.isChecked = true
        }
        // Exclusivity is kept by hand. Unchecking a box calls its listener with isChecked false,
        // which does nothing, so the listeners do not loop.
        binding.otherOption.setOnCheckedChangeListener { button, isChecked ->
            if (isChecked) {
                binding.firstOption.isChecked = false
                binding.secondOption.isChecked = false
            }
        }
        binding.firstOption.setOnCheckedChangeListener { button, isChecked ->
            if (isChecked) {
                binding.otherOption.isChecked = false
                binding.secondOption.isChecked = false
            }
        }
        binding.secondOption.setOnCheckedChangeListener { button, isChecked ->
            if (isChecked) {
                binding.otherOption.isChecked = false
                binding.firstOption.isChecked = false
            }
        }
    }

    override fun getTheme(): Int = R.style.BottomSheetDialogTheme

    /**
     * onCancel runs for back or outside taps but not for dismiss(). A submit is therefore tracked
     * with true and a cancel with false.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        sendAnalytics = false
        if (::doubtItems.isInitialized)
            trackFeedbackAnalytics(doubtItems)
    }


    /**
     * Opening fully expanded and skipping the collapsed state shows every option and the text
     * field at once.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        if (dialog is BottomSheetDialog) {
            dialog.behavior.setSkipCollapsed(true)
            dialog.behavior.setState(BottomSheetBehavior.STATE_EXPANDED)
        }

        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(
            layoutInflater,
            com.dornerio.tbapp.base_doubt.R.layout.fragment_doubt_mod_evaluation_bottom_sheet, container, false
        )
        val window = dialog?.window
        // ADJUST_RESIZE makes the window resize when the keyboard opens for the free-text field.
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A sheet re-created by the system has no item to submit against, so it is closed.
        if (!::doubtItems.isInitialized) {
            dismiss()
            return
        }
        init()
    }
}
