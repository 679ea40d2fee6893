package dialogs

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.dornerio.tbapp.R
import listeners.SeriesJoinUnjoinListener

/**
 * Asks the student to confirm joining (join = true) or leaving a masterclass series; confirming
 * tells the listener the series id, cancelling only closes the dialog.
 */
class SeriesJoinUnjoinDialog(
    private val seriesTitle: String?,
    private val seriesId: String,
    private val join: Boolean,
    private val listener: SeriesJoinUnjoinListener
) : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val message = getString(if (join) R.string.series_join_confirm else R.string.series_leave_confirm)
            .replace("{series}", seriesTitle.orEmpty())
        return AlertDialog.Builder(requireContext())
            .setMessage(message)
            .setPositiveButton(if (join) R.string.series_join else R.string.series_leave) { _, _ ->
                listener.onConfirmed(seriesId)
            }
            .setNegativeButton(R.string.series_join_cancel, null)
            .create()
    }

    companion object {
        const val TAG = "SeriesJoinUnjoinDialog"
    }
}
