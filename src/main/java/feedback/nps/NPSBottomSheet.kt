/*
 * Hosts a non-cancelable NPS survey as a Compose screen inside a Material bottom-sheet dialog.
 * newInstance packs the start parameters into arguments, and onCreateView reads them back into
 * fields. onViewCreated submits the initial rating and watches dismissLiveData, and onStart makes
 * a layout listener keep the dialog's sheet fully expanded. The Compose content collects the view
 * model's state and shows or hides an inner modal sheet from shouldShowSheet. That sheet's dismiss
 * callback sets dismissLiveData to true, which closes the fragment.
 */
package feedback.nps

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.viewModels
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dornerio.tbapp.models.nps.NPSStartParams
import app.compose.ThemedContent
import app.nps.style.GlobalNpsScreen
import app.nps.style.ThankYouBottomSheet
import app.nps.viewmodel.NpsViewModel
import app.viewmodelfactory.ViewModelProviderFactory
import app.nps.resources.NpsTextResources
import app.nps.resources.NpsFeedbackResources
import kotlinx.coroutines.launch

class NPSBottomSheet : BottomSheetDialogFragment() {

    /**
     * The delegated property gets a generated getter, which would otherwise have the same JVM
     * signature as the public getViewModel() below.
     */
    @get:JvmName("npsViewModel")
    private val viewModel: NpsViewModel by viewModels {
        ViewModelProviderFactory(NpsViewModel::class) {
            NpsViewModel(
                NpsTextResources(resources),
                NpsFeedbackResources(resources)
            )
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(startParams: NPSStartParams): NPSBottomSheet {
            return NPSBottomSheet().apply {
                arguments = Bundle().apply {
                    // These keys must match the ones read in onCreateView.
                    putInt("rating_score", startParams.ratingSCore)
                    putString("nps_type", startParams.npsType)
                    putString("goalId", startParams.goalId)
                }
            }
        }
    }

    /**
     * -1 stands for "no rating", matching the rating >= 0 check in SetupUI.
     */
    private var ratingScore: Int = -1
    private var npsType = ""
    private var goalId: String = ""
    /**
     * Held in a field so onStart can remove this exact instance before adding it again.
     */
    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener { expandBottomSheet() }


    override fun onCreate(savedInstanceState: Bundle?) {
        // Back presses and outside taps won't close the dialog, so the dismissLiveData observer is
        // the only exit.
        isCancelable = false
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // A bundle that exists but lacks the key makes getInt return 0, so -1 appears only when
        // arguments is null.
        ratingScore = arguments?.getInt("rating_score") ?: -1
        npsType = arguments?.getString("nps_type") ?: ""
        goalId = arguments?.getString("goalId") ?: ""

        return ComposeView(requireContext()).apply {
            setContent {
                ThemedContent { SetupUI() }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Removing first keeps repeated onStart calls from registering the listener twice.
        this.view?.viewTreeObserver?.removeOnGlobalLayoutListener(layoutListener)
        this.view?.viewTreeObserver?.addOnGlobalLayoutListener(layoutListener)
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs on every view creation, including recreation, and submits the score taken from
        // the arguments.
        sendRating()
        observeDismiss()
    }

    private fun observeDismiss() {
        viewModel.dismissLiveData.observe(
            viewLifecycleOwner,
            ::onDismissRequested
        )
    }

    private fun onDismissRequested(shouldDismiss: Boolean) {
        if (shouldDismiss) {
            dismiss()
        }
    }

    /**
     * Runs on every global layout pass. Setting peekHeight to the sheet's current height means a
     * collapsed state would still show it in full. The transparent background lets the Compose
     * content draw its own shape.
     */
    private fun expandBottomSheet() {
        (dialog as? BottomSheetDialog)?.let { bottomSheetDialog ->
            (bottomSheetDialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet) as? FrameLayout)?.let { bottomSheet ->
                val behavior = BottomSheetBehavior.from(bottomSheet)
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                behavior.peekHeight = bottomSheet.height
                bottomSheet.setBackgroundResource(android.R.color.transparent)
            }
        }
    }


    fun getGoalId(): String {
        return goalId
    }

    fun getNpsType(): String {
        return npsType
    }

    fun getViewModel(): NpsViewModel {
        return viewModel
    }

    /** Sends the rating score and NPS type to the view model. */
    fun sendRating() {
        viewModel.submitRating(ratingScore, npsType)
    }

    /** Sheet content built from the view model's state. */
    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    fun SetupUI() {
        val state = viewModel.state.collectAsState()

        // The effect runs on first composition and again whenever rating changes. It submits only
        // once a real score (0 or more) is present.
        LaunchedEffect(state.value.rating) {
            if (state.value.rating >= 0) {
                viewModel.submitFeedback(state.value, goalId = goalId)
            }
        }

        // confirmStateChange returning false vetoes user-driven state changes, so the effect below
        // controls visibility.
        val sheetState =
            rememberModalBottomSheetState(ModalBottomSheetValue.Hidden, confirmStateChange = { false })

        LaunchedEffect(state.value.shouldShowSheet) {
            if (state.value.shouldShowSheet) {
                sheetState.show()
            } else {
                sheetState.hide()
            }
        }

        val coroutineScope = rememberCoroutineScope()
        ThankYouBottomSheet(
            sheetState = sheetState,
            onDismiss = {
                coroutineScope.launch {
                    // The selection is cleared before the flag is raised, because the observer
                    // dismisses the fragment as soon as it sees true.
                    viewModel.clearSelection()
                    viewModel.dismissLiveData.value = true
                }
            },
        ) {
            // The survey is drawn only while nothing has been submitted and no comment has been
            // typed. Otherwise the sheet gets no survey content.
            if (!state.value.isSubmitted && state.value.feedbackText.isBlank()) {
                GlobalNpsScreen(
                    uiState = state,
                    onRatingClicked = {
                        viewModel.setRatingScore(it)
                        viewModel.submitRating(it, getNpsType())
                    },
                    onChipClicked = { viewModel.selectNpsType(it.id) },
                    onCommentValueChanged = { viewModel.setFeedbackText(it) },
                    onNotNowClicked = { viewModel.goToNext(state.value.selectedOptionId) },
                    onSubmitClicked = { viewModel.submitFeedback(state.value, isUpdate = true, goalId) }
                )
            }
        }
    }
}
