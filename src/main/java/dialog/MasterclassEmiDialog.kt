/*
 * Shows a single-message alert that the course can be paid in instalments; OK has no listener, so
 * tapping it only closes the dialog.
 */
package dialog

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.dornerio.tbapp.resource_module.R

/** Tells the student that the masterclass's course can be paid in instalments (EMI). */
class MasterclassEmiDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.emi_available)
            .setPositiveButton(android.R.string.ok, null)
            .create()

    companion object {
        private const val TAG = "MasterclassEmiDialog"

        // Each call adds a new instance under TAG, so the fragment manager can find it by that
        // tag.
        fun show(fragmentManager: FragmentManager) {
            MasterclassEmiDialog().show(fragmentManager, TAG)
        }
    }
}
