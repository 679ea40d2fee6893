/*
 * A full-screen, borderless dialog fragment that hosts a Compose-rendered join form for a test
 * series. It passes the shared view model, the test series, the goal header and a screen label to
 * `joinDialogContent`, along with the dialog itself. When the user submits, it raises the loading
 * flag on the view model and then posts a join lead for the goal's id. The window is set up in
 * `onCreateView` and sized in `onStart`.
 */
package app.goal.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.DialogFragment
import app.compose.ThemedContent
import goal.GoalPageHeader
import nh0.GoalTestSeriesListViewModel
import testseries.TestSeriesSummary

class ZalteTiaDialogFactory(
    val testSeriesViewModel: GoalTestSeriesListViewModel,
    private var testSeries: TestSeriesSummary,
    private var goalData: GoalPageHeader,
    private var screen: String
) : DialogFragment() {

    /**
     * Captured in `onCreateView` from the fragment's dialog so the composable receives the same
     * `Dialog` instance the fragment shows.
     */
    private lateinit var dialogFragment: Dialog

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // These window changes happen before the view is returned, because the no-title feature
        // has to be requested before the dialog's content is set.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // This assumes the fragment is shown as a dialog, since `dialog!!` throws when there is
        // none.
        dialog!!.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialogFragment = dialog as Dialog
        dialog!!.setCanceledOnTouchOutside(true)
        return ComposeView(requireContext()).apply {
            setContent {
                ThemedContent {
                    Column(
                        modifier = Modifier.fillMaxWidth().fillMaxHeight(),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // The submit lambda sets `joinLoadingLiveData` to true before calling
                        // `postJoinGoalLead`, so observers see the loading state while the request
                        // runs.
                        joinDialogContent(
                            viewModel = testSeriesViewModel,
                            dialog = dialogFragment,
                            testSeries = testSeries,
                            goalHeader = goalData,
                            screen = screen,
                            submit = {
                                testSeriesViewModel.joinLoadingLiveData.value = true
                                testSeriesViewModel.postJoinGoalLead(goalData.goalId)
                            }
                        )
                    }
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The size is applied in `onStart`, once the dialog window exists, so the dialog fills the
        // screen instead of wrapping its content.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }
}
