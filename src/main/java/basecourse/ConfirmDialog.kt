package basecourse

import android.content.Context
import androidx.appcompat.app.AlertDialog

/**
 * Asks the student to confirm an action: shows a dialog with the title and the two buttons as soon
 * as it is made, and reports the choice to the listener.
 */
class ConfirmDialog(
    context: Context,
    title: String,
    positiveText: String,
    negativeText: String,
    listener: Listener
) {
    interface Listener {
        fun onConfirm()
        fun onCancel()
    }

    init {
        AlertDialog.Builder(context)
            .setTitle(title)
            .setPositiveButton(positiveText) { _, _ -> listener.onConfirm() }
            .setNegativeButton(negativeText) { _, _ -> listener.onCancel() }
            .show()
    }
}
