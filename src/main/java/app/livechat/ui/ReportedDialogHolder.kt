/*
 * Shows one "message reported" alert over an activity and keeps a static handle to the latest one,
 * so dismiss() can close it from anywhere. show inflates the layout against the activity's content
 * view, stores the new dialog and then shows it. The dismiss listener clears the handle only if it
 * still points to that same dialog, so an older dialog closing does not drop a newer one.
 */
package app.livechat.ui

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import app.ui.util.setThrottledClickListener
import com.google.android.material.button.MaterialButton
import com.dornerio.tbapp.livechat_module.R

class ReportedDialogHolder {

    companion object ReportedDialogController {
        private var currentDialog: AlertDialog? = null

        fun show(context: Activity) {
            val builder = AlertDialog.Builder(context)
            // The content view serves only as the parent for layout params; the inflated view is
            // not attached and is handed to the builder instead.
            val viewGroup: ViewGroup = context.findViewById(android.R.id.content)
            val dialogBinding = LayoutInflater.from(context).inflate(
                R.layout.live_chat_message_reported_dialog,
                viewGroup, false
            )
            builder.setView(dialogBinding)
            val dialog = builder.create()
            dialog.setOnDismissListener { if (getCurrentDialog() === dialog) setCurrentDialog(null) }
            setCurrentDialog(dialog)
            getCurrentDialog()?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            getCurrentDialog()?.show()

            val cancelBtn: MaterialButton = dialogBinding.findViewById(R.id.cancelBtn)

            // This dismisses the dialog this button belongs to.
            cancelBtn.setThrottledClickListener(
                action = {
                    dialog.dismiss()
                }
            )

        }

        fun dismiss() {
            getCurrentDialog()?.dismiss()
        }

        fun setCurrentDialog(appCompatDialog: AlertDialog?) {
            currentDialog = appCompatDialog
        }

        fun getCurrentDialog(): AlertDialog? {
            return currentDialog
        }
    }
}
