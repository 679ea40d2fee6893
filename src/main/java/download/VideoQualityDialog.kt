package download

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.dornerio.tbapp.R

/**
 * The quality choices of a video before its download: one is checked (the first, the highest), and
 * Download hands the checked one on; cancelling gives the download up. Its choices live only as long
 * as the prepared download, so a dialog brought back after its screen was recreated closes itself.
 */
class VideoQualityDialog : DialogFragment() {

    private var qualities: List<String> = emptyList()
    private var onChosen: ((Int) -> Unit)? = null
    private var onCancelled: (() -> Unit)? = null
    private var checked = 0
    private var handedOn = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (onChosen == null) dismissAllowingStateLoss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.select_video_quality)
            .setSingleChoiceItems(qualities.toTypedArray(), checked) { _, which -> checked = which }
            .setPositiveButton(R.string.download_title) { _, _ ->
                handedOn = true
                onChosen?.invoke(checked)
            }
            .setNegativeButton(android.R.string.cancel, null)
            .create()

    override fun onDestroy() {
        super.onDestroy()
        // Closed without Download (Cancel, back, outside): the download is given up.
        if (!handedOn) onCancelled?.invoke()
    }

    companion object {
        private const val TAG = "video_quality_dialog"

        fun show(fragmentManager: FragmentManager, qualities: List<String>, onChosen: (Int) -> Unit, onCancelled: () -> Unit) {
            VideoQualityDialog().apply {
                this.qualities = qualities
                this.onChosen = onChosen
                this.onCancelled = onCancelled
            }.show(fragmentManager, TAG)
        }
    }
}
