/*
 * Shows one series item as a full-screen dialog with a transparent window, drawn in Compose. The
 * item, the goal header and the view model arrive only through the secondary constructor. When the
 * item's action fires, the dialog raises the view model's goal-sheet flag and starts a
 * subscription for the goal.
 */
package app.caltaza

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.DialogFragment
import app.compose.ThemeWrapper
import goal.GoalPageHeader
import liveseriesmodel.GoalCaltaZaItem
import zaltetia.viewmodel.ZalteTiaViewModel

class GoalSubscriptionDialogFragment(): DialogFragment() {
    /**
     * Readable from outside, but set only by the secondary constructor.
     */
    lateinit var viewModel: ZalteTiaViewModel
        private set
    private lateinit var caltaZa: GoalCaltaZaItem
    private lateinit var goalData: GoalPageHeader
    /**
     * Holds the window's dialog so the composable content can be handed it directly.
     */
    private lateinit var dialogFragment: Dialog

    constructor(viewModel: ZalteTiaViewModel, caltaZa: GoalCaltaZaItem, goalData: GoalPageHeader) : this() {
        this.viewModel = viewModel
        this.caltaZa = caltaZa
        this.goalData = goalData
    }

    /**
     * The fragment manager rebuilds a shown dialog through the no-argument constructor when the
     * activity is recreated; with no series to show, that copy closes at once.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!::caltaZa.isInitialized) dismiss()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // A window feature must be requested before content is attached. `DialogFragment` attaches
        // the returned view only after this method returns.
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // The double-bang on the line above already fails here if no dialog exists, for example
        // when the fragment is embedded as a plain view.
        dialogFragment = dialog as Dialog
        return ComposeView(requireContext()).apply {
            setContent {
                ThemeWrapper.ThemedContent {
                    DialogContent()
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            // `DialogFragment.onStart` shows the dialog, so the full-screen size is applied after
            // `super.onStart`.
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        }
    }
    @Composable
    private fun DialogContent(
    ) {
          Column(
            modifier = Modifier.fillMaxWidth().fillMaxHeight(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
              // The callback sets the flag that `AllCaltaZaFragment.onShowGoalSheetChanged` reacts
              // to when it observes this same view model. It then subscribes using the header's
              // goal id.
              showCaltaZaDialog(dialogFragment,caltaZa,goalData){
                  viewModel.showGoalSheetLiveData.value = true
                  viewModel.subscribeGoal(goalData.goalId)
              }
          }
      }
}
