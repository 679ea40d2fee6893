/*
 * Hosts the similar-doubt flow in a full-screen dialog whose content is an expanded bottom sheet
 * around a child fragment container. On view creation it loads a question fragment, then reacts to
 * the activity-scoped SimilarDoubtSharedViewModel: a fragment posted there is pushed as a detail
 * page, a true exit value dismisses the dialog, and a successful feedback result swaps the doubts
 * list for a start-again view. Back presses pop child pages until only the first remains, then
 * dismiss. The sheet registers with EventBus in onCreate and unregisters in onDismiss, where it
 * also sends one feedback analytics event built from the exit reason, review state and fragment
 * count.
 */
package app.doubt

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.doubt.R
import com.dornerio.tbapp.models.doubts.SimilarDoubtActionPerformedEvent
import com.dornerio.tbapp.network.RequestResult
import app.analytics.events.SimilarDoubtMatchData
import app.analytics.events.TrackingEventData
import app.ui.ext.toRefreshable
import app.ui.util.AlertUtils
import tracking.SimilarDoubtFeedbackEvent
import tracking.SimilarDoubtMatchEvent
import databinding.DoubtSavedCustomLayoutBinding
import app.doubt.CalteBexBottomSheetBinding
import databinding.SimilarQuestionSavedSnackbarBinding
import caltebex.CalteBexQuestionFragment
import de.greenrobot.event.EventBus
import java.util.Locale

class SimilarDoubtBottomSheet : DialogFragment() {

    lateinit var binding: CalteBexBottomSheetBinding
    lateinit var similarDoubtViewModel: SimilarDoubtSharedViewModel

    /**
     * Given by newInstance, copied to the view model's sourceTag in loadCalteBex, and sent with
     * both the feedback and the match analytics events.
     */
    private var sourceType = ""
    private var tagSource = ""

    private lateinit var behavior: BottomSheetBehavior<ConstraintLayout>

    private fun setupMatchButtons() {
        binding.matchButton.setOnClickListener {
            binding.matchButton.isSelected = true
            // Each tap marks its button selected and sends its feedback label; resetSelection
            // clears both buttons once a Success result arrives.
            similarDoubtViewModel.submitFeedback("matched")
            sendMatchAnalytics(true)
        }

        binding.unmatchButton.setOnClickListener {
            binding.unmatchButton.isSelected = true
            similarDoubtViewModel.submitFeedback("unmatched")
            sendMatchAnalytics(false)
        }
    }

    private fun sendFeedbackAnalytics(){
        val feedbackData = TrackingEventData()
        // An empty reason is reported as swipe_down. Hiding the sheet by dragging dismisses
        // without setting a reason in this class, so it lands here unless one was set earlier.
        if(similarDoubtViewModel.exitReason.isNotEmpty()) {
            feedbackData.exitReason = similarDoubtViewModel.exitReason
        } else {
            feedbackData.exitReason = "swipe_down"
        }

        feedbackData.sourceType = sourceType

        if(similarDoubtViewModel.isReviewSubmitted){
            feedbackData.reviewSubmitted = "Yes"
        } else {
            feedbackData.reviewSubmitted = "No"
        }

        // The count is sent as text, e.g. 3 becomes "3".
        feedbackData.fragmentCount = similarDoubtViewModel.fragmentCount.toString()

        Analytics.track(SimilarDoubtFeedbackEvent(feedbackData), context)
    }

    private fun sendMatchAnalytics(isMatched: Boolean){
        val data = SimilarDoubtMatchData()
        data.matched = if(isMatched) "Yes" else "No"
        // Lowercased with the device locale, e.g. a type of QUESTION is sent as question under
        // most locales.
        data.doubtType = similarDoubtViewModel.selectedDoubt.type.lowercase(Locale.getDefault())
        data.doubtId = similarDoubtViewModel.selectedDoubt.id
        data.feedbackText = similarDoubtViewModel.feedbackText
        data.sourceType = sourceType

        Analytics.track(SimilarDoubtMatchEvent(data), context)
    }

    private fun resetSelection() {
        binding.matchButton.isSelected = false
        binding.unmatchButton.isSelected = false
    }

    private fun initViewModel() {
        similarDoubtViewModel = ViewModelProvider(requireActivity()).get(SimilarDoubtSharedViewModel::class.java)
    }

    companion object {
        fun newInstance(type: String): SimilarDoubtBottomSheet {
            val args = Bundle()
            val fragment = SimilarDoubtBottomSheet()
            fragment.arguments = args
            // The type becomes sourceType on this instance; the argument bundle stays empty.
            fragment.sourceType = type
            return fragment
        }
    }


    /**
     * Called before popping back to the first page, so the list, start-again and back controls
     * stay hidden until a new detail page shows them again.
     */
    private fun hideContent() {
        binding.doubtsListView.visibility = View.GONE
        binding.startAgainView.visibility = View.GONE
        binding.backButtonContainer.visibility = View.GONE
        binding.backButton.visibility = View.GONE
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Pairs with the unregister in onDismiss; while registered, onEventMainThread receives
        // posted SimilarDoubtActionPerformedEvent objects.
        EventBus.getDefault().register(this)
        setStyle(STYLE_NORMAL, com.dornerio.tbapp.resource_module.R.style.DialogStyle)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog: Dialog = object : Dialog(requireContext(), theme) {
            override fun onBackPressed() {

                // The first entry is the question fragment added by showQuestionFragment, so more
                // than one entry means a detail page is on top. With 2 entries a back press pops
                // to the question page; with 1 it dismisses.
                if (childFragmentManager.backStackEntryCount > 1) {
                    hideContent()
                    // Clears the page name held in the shared view model as the detail page is
                    // popped.
                    similarDoubtViewModel.fragmentNameLiveData.value = ""
                    childFragmentManager.popBackStack()
                } else {
                    // Set before dismiss because onDismiss reads it when it builds the feedback
                    // event.
                    similarDoubtViewModel.exitReason = "back"
                    this.dismiss()
                }
            }
        }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        // the content
        val v: View
        // remove the dialog's background
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        binding = DataBindingUtil.inflate(inflater, R.layout.doubts_similar_bottom_sheet, container, false)
        v = binding.root

        return v
    }

    override fun onDismiss(dialog: DialogInterface) {
        // Pairs with the registration in onCreate. The feedback event is sent once per dismissal,
        // whichever path caused it.
        EventBus.getDefault().unregister(this)
        sendFeedbackAnalytics()
        super.onDismiss(dialog)
    }

    /**
     * greenrobot EventBus calls this on the main thread for each posted
     * SimilarDoubtActionPerformedEvent; only the add_to_my_doubts type is handled and any other
     * type is ignored.
     */
    fun onEventMainThread(doubtsEventBus: SimilarDoubtActionPerformedEvent) {
        when (doubtsEventBus.getType()) {
            "add_to_my_doubts" -> {
                val rootView = view
                // No snackbar is shown when the fragment has no view, e.g. after its view is
                // destroyed.
                if (rootView != null) {
                    // Compared with true, so a null flag takes the doubt branch.
                    if (doubtsEventBus.getFromQuestion() == true) {
                        val binding = DataBindingUtil
                                .inflate<SimilarQuestionSavedSnackbarBinding>(layoutInflater,
                                        R.layout.similar_question_saved_snackbar_layout, null, false)
                        // Html.fromHtml renders the path hint in a grey font tag after the plain
                        // message.
                        binding.messageText.text = Html.fromHtml("Question added to Saved "
                                + "<font color='#89959b'>(Dashboard >> Saved >> Questions)</font>")
                        AlertUtils.showSnackbar(rootView, binding.root)
                    } else {
                        val binding = DataBindingUtil
                                .inflate<DoubtSavedCustomLayoutBinding>(layoutInflater,
                                        R.layout.doubt_saved_custom_layout, null, false)
                        binding.messageText.text = Html.fromHtml("Doubt added to Your Doubts "
                                + "<font color='#89959b'>(Doubts >> Your Doubts)</font>")
                        AlertUtils.showSnackbar(rootView, binding.root)
                    }
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()

        // Stretches the dialog window to the whole screen once it starts, so the sheet inside lays
        // out against the full height.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // setupBehavior must precede registerListeners, which reads behavior. initViewModel must
        // precede observeViewModel and loadCalteBex. The click listeners read the view model
        // only when tapped, so they may be set earlier.
        setupBehavior()
        registerListeners()
        setupClickListeners()
        showQuestionFragment()
        initViewModel()
        observeViewModel()
        loadCalteBex()
    }

    private fun setupBehavior() {
        // Expanded at once, so the sheet opens fully rather than at its peek height.
        behavior = BottomSheetBehavior.from(binding.calteBexBottom)
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    private fun setupClickListeners() {
        binding.crossButton.setOnClickListener {
            similarDoubtViewModel.exitReason = "cross"
            dismiss()
        }

        binding.backButton.setOnClickListener {
            dialog?.onBackPressed()
        }

        binding.startAgainView.setOnClickListener {
            similarDoubtViewModel.exit(true)
        }

        setupMatchButtons()
    }

    private fun registerListeners() {
        behavior.addBottomSheetCallback(object :
                BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) {

                // close the dialog once the sheet is hidden
                when (newState) {
                    // Dismissing here leaves exitReason unchanged, so a drag-out is reported as
                    // swipe_down unless a reason was set before.
                    BottomSheetBehavior.STATE_HIDDEN -> {
                        dismiss()
                    }
                    else -> {
                    }
                }
            }

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }
        })
    }

    private fun showQuestionFragment() {
        // Added to the back stack, so it is the one entry that onBackPressed keeps before it
        // dismisses instead.
        val questionFragment = CalteBexQuestionFragment.newInstance()

        childFragmentManager.beginTransaction()
                .replace(R.id.similar_doubt_container, questionFragment, "CalteBexQuestionFragment")
                .addToBackStack("CalteBexQuestionFragment")
                .commit()
    }

    private fun observeViewModel() {
        // Each observer is tied to viewLifecycleOwner, so it stops when this view is destroyed,
        // not when the fragment is.
        similarDoubtViewModel.fragmentLiveData.toRefreshable().observe(viewLifecycleOwner) {
            showDetailFragment(it)
        }

        similarDoubtViewModel.exitLiveData.toRefreshable().observe(viewLifecycleOwner) {
            // Only true dismisses; a false value is ignored. The start-again click reaches this
            // through exit(true).
            if (it) {
                dismiss()
            }
        }


        similarDoubtViewModel.feedbackResultLiveData.toRefreshable().observe(viewLifecycleOwner) {
            handleRequestResult(it)
        }

    }

    private fun handleRequestResult(requestResult: RequestResult<*>?) {

        // Only Success changes the UI; every other result passes through with no effect.
        when (requestResult) {
            is RequestResult.Success<*> -> {
                onRequestSuccess(requestResult)
            }
            else -> {}
        }
    }

    private fun onRequestSuccess(result: RequestResult.Success<*>) {
        binding.startAgainView.visibility = View.VISIBLE
        // INVISIBLE keeps the list's space in the layout, unlike the GONE used in hideContent.
        binding.doubtsListView.visibility = View.INVISIBLE

        resetSelection()
    }

    private fun loadCalteBex() {
        // Must run after initViewModel, since it writes to the view model.
        similarDoubtViewModel.sourceTag = sourceType
    }

    fun showDetailFragment(fragment: Fragment?) {
        // A null fragment changes nothing, neither the container nor the controls.
        if (fragment != null) {
            childFragmentManager.beginTransaction()
                    .setCustomAnimations(com.dornerio.tbapp.resource_module.R.anim.slide_in_right,
                            com.dornerio.tbapp.resource_module.R.anim.slide_out_left)
                    .replace(R.id.similar_doubt_container, fragment, "CalteBexQuestionDetail")
                    .addToBackStack("CalteBexQuestionDetail")
                    .commit()

            // false shows the doubts list; true shows start-again and keeps the list invisible.
            if (! similarDoubtViewModel.isSimilarDoubtAdded) {
                binding.doubtsListView.visibility = View.VISIBLE
            } else {
                binding.startAgainView.visibility = View.VISIBLE
                binding.doubtsListView.visibility = View.INVISIBLE
            }

            // The back controls appear with any detail page and are hidden again by hideContent on
            // pop.
            binding.backButtonContainer.visibility = View.VISIBLE
            binding.backButton.visibility = View.VISIBLE
        }
    }
}
