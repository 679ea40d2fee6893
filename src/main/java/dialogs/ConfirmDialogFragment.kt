package dialogs

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.DialogFragment
import app.compose.ThemeColors
import app.compose.ThemedContent
import app.submission.ui.UnsavedChangesDialog
import app.ui2.isDarkTheme
import com.dornerio.tbapp.select.R

/**
 * Asks before leaving a screen whose upload would be lost. Cancel closes the dialog; Continue
 * presses back on the host while the dialog still shows (the host then leaves) and closes it.
 */
class ConfirmDialogFragment : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            setContent {
                ThemedContent {
                    val dark = isDarkTheme()
                    UnsavedChangesDialog(
                        onDismiss = { dismiss() },
                        onContinue = {
                            activity?.onBackPressed()
                            dismiss()
                        },
                        backgroundColor = if (dark) ThemeColors.darkBackground else Color.White,
                        textColor = if (dark) Color.White else Color.Black,
                        icon = R.drawable.caution_info
                    )
                }
            }
        }

    companion object {
        fun newInstance(): ConfirmDialogFragment = ConfirmDialogFragment()
    }
}
