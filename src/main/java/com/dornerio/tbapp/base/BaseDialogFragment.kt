/*
 * Shows the dialog through a plain add-and-commit transaction, and ignores the
 * IllegalStateException that commit throws once the host's state is saved.
 */
package com.dornerio.tbapp.base

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

open class BaseDialogFragment : DialogFragment() {

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            val ft = manager.beginTransaction()
            ft.add(this, tag)
            ft.commit()
        } catch (e: IllegalStateException) {
            //Ignore
        }
    }
}
