/*
 * Builds a plain alert dialog whose message has two lines: accuracy over its target as
 * percentages, and speed over its target. All four values are read as floats from the arguments.
 * Callers fill a bundle using the key getters and pass it to show, which attaches the bundle and
 * shows the dialog under one tag.
 */
package summary

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.dornerio.tbapp.R

/**
 * The summary of a finished practice: the student's accuracy and speed, each beside its target,
 * read from the arguments under this class's keys.
 */
class PracticeSummaryDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = arguments ?: Bundle()
        // Missing arguments or keys read as 0.0. For example, accuracy 72.5 with target 80 gives
        // "72.5% / 80.0%" after the localized accuracy label.
        val message = getString(R.string.accuracy) + ": " + args.getFloat(ACCURACY) + "% / " +
            args.getFloat(TARGET_ACCURACY) + "%\n" +
            getString(R.string.speed) + ": " + args.getFloat(SPEED) + " / " + args.getFloat(TARGET_SPEED)
        return AlertDialog.Builder(requireContext())
            .setTitle(R.string.summary)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, null)
            .create()
    }

    companion object {
        private const val TAG = "PracticeSummaryDialog"
        private const val ACCURACY = "accuracy"
        private const val ACCURACY_STAGE = "accuracy_stage"
        private const val SPEED = "speed"
        private const val SPEED_STAGE = "speed_stage"
        private const val TARGET_ACCURACY = "target_accuracy"
        private const val TARGET_SPEED = "target_speed"

        fun getAccuracyKey() = ACCURACY
        fun getAccuracyStageKey() = ACCURACY_STAGE
        fun getSpeedKey() = SPEED
        fun getSpeedStageKey() = SPEED_STAGE
        fun getTargetAccuracyKey() = TARGET_ACCURACY
        fun getTargetSpeedKey() = TARGET_SPEED

        fun newInstance(): PracticeSummaryDialog = PracticeSummaryDialog()

        fun show(bundle: Bundle, fragmentManager: FragmentManager): PracticeSummaryDialog =
            newInstance().also {
                // Arguments are set before show, so onCreateDialog finds them, including when the
                // dialog is recreated.
                it.arguments = bundle
                it.show(fragmentManager, TAG)
            }
    }
}
