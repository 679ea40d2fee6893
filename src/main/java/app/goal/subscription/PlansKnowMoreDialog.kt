/*
 * Shows plan details in a bottom sheet that opens fully expanded. newInstance stores a DTO in the
 * fragment arguments, onCreate reads it back, and onCreateView hosts Compose content that renders
 * it with a dismiss callback. While the fragment is started, a global layout listener configures
 * the sheet: it expands the sheet, turns off the collapsed and hidden states, and clears the
 * background. Once the sheet reaches the collapsed state, the dialog is dismissed.
 */
package app.goal.subscription

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.dornerio.tbapp.models.tb_super.PlansKnowMoreDTO
import app.compose.ThemedContent

class PlansKnowMoreDialog : BottomSheetDialogFragment() {

    /**
     * Set only from the arguments in onCreate; if it is null, the Compose content renders nothing.
     */
    var knowMoreData: PlansKnowMoreDTO? = null
        private set
    private var sheetBehavior: BottomSheetBehavior<View>? = null
    /**
     * Added in onStart and removed in onStop, so setupBottomSheet runs on every global layout pass
     * while the fragment is started.
     */
    private val layoutListener = ViewTreeObserver.OnGlobalLayoutListener {
        setupBottomSheet()
    }

    companion object {

        /**
         * Stores the DTO under "DATA", the key onCreate reads. Fragment arguments are restored
         * when the system recreates the fragment.
         */
        fun newInstance(data: PlansKnowMoreDTO): PlansKnowMoreDialog {
            val bundle = Bundle()
            bundle.putParcelable("DATA", data)
            val plansKnowMoreDialog = PlansKnowMoreDialog()
            plansKnowMoreDialog.arguments = bundle
            return plansKnowMoreDialog
        }
    }

    private fun setupBottomSheet() {
        // The safe casts make this do nothing until a BottomSheetDialog with the design sheet view
        // exists.
        val bottomSheet = dialog as? BottomSheetDialog?
        val designBottomSheet =
            bottomSheet?.findViewById<View?>(com.google.android.material.R.id.design_bottom_sheet) as? FrameLayout?
        if (designBottomSheet != null) {
            sheetBehavior = BottomSheetBehavior.from(designBottomSheet)
            // The sheet opens expanded, skips the collapsed state on the way down and cannot be
            // hidden.
            sheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
            sheetBehavior?.setSkipCollapsed(true)
            sheetBehavior?.setHideable(false)

            // Clears the sheet container's background so only the inflated layout's own background
            // shows.
            designBottomSheet.setBackgroundResource(android.R.color.transparent)

            sheetBehavior?.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
                /**
                 * This method is called when a bottom sheet changes its state
                 *
                 * @param bottomSheet bottom sheet view
                 * @param newState new state of the bottom sheet
                 */
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    // Reaching the collapsed state closes the dialog instead of leaving a partly
                    // visible sheet.
                    if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                        dismiss()
                    }
                }

                /**
                 * This method is called in the midst of a bottom sheet transition
                 *
                 * @param bottomSheet bottom sheet view
                 */
                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                }
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle must run before the dialog is created, which onCreate satisfies.
        setStyle(STYLE_NORMAL, com.dornerio.tbapp.resource_module.R.style.AllPaymentSheetDialog)

        knowMoreData = arguments?.getParcelable("DATA")
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {

        val dialogView: View = inflater.inflate(
            com.dornerio.tbapp.base_tb_super.R.layout.plans_offers_knowmore_dialogfragment,
            container,
            false
        )

        val composeScrollView =
            dialogView.findViewById<ComposeView>(com.dornerio.tbapp.base_tb_super.R.id.compose_view)

        // Disposes the composition when the view is detached from the window, tying it to the
        // dialog's view rather than the fragment.
        composeScrollView.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnDetachedFromWindowOrReleasedFromPool
        )
        composeScrollView.setContent {
            ThemedContent {
                // KnowMoreContent receives 16dp padding, the DTO and a callback that dismisses
                // this dialog.
                knowMoreData?.let {
                    KnowMoreContent(
                        Modifier.padding(16.dp), it
                    ) { dismiss() }
                }
            }
        }


        return dialogView
    }

    override fun onStart() {
        super.onStart()
        view?.viewTreeObserver?.addOnGlobalLayoutListener(layoutListener)
    }

    override fun onStop() {
        // Removed before super.onStop so the sheet is not set up again after the fragment stops.
        view?.viewTreeObserver?.removeOnGlobalLayoutListener(layoutListener)
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }
}
