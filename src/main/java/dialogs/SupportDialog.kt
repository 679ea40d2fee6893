package dialogs

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.dornerio.tbapp.resource_module.R

/** The support prompt a screen raises when its view model asks for help to be offered. */
class SupportDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.quick_nav_support_title)
            .setPositiveButton(android.R.string.ok) { _, _ -> dismiss() }
            .create()

    fun showDialog(fragmentManager: FragmentManager) {
        show(fragmentManager, "SupportDialog")
    }

    companion object {
        fun newInstance(): SupportDialog = SupportDialog()
    }
}
