package app.ui.util

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import com.google.android.material.snackbar.Snackbar

/**
 * Short messages to the user: a toast, an alert dialog with an OK button, and a snackbar that
 * shows a layout of the caller's own.
 */
object AlertUtils {

    @JvmStatic
    fun showMessage(context: Context?, message: String?) {
        if (context == null || message.isNullOrEmpty()) return
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    @JvmStatic
    fun showAlert(activity: Activity, message: String?) {
        if (activity.isFinishing) return
        AlertDialog.Builder(activity)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    /** A long snackbar on [anchor] whose content is [content]. */
    @JvmStatic
    fun showCustomSnackbar(anchor: View, content: View) {
        val snackbar = Snackbar.make(anchor, "", Snackbar.LENGTH_LONG)
        val layout = snackbar.view as ViewGroup
        layout.setPadding(0, 0, 0, 0)
        layout.removeAllViews()
        layout.addView(content)
        snackbar.show()
    }

    @JvmStatic
    fun showSnackbar(anchor: View, content: View) = showCustomSnackbar(anchor, content)
}
