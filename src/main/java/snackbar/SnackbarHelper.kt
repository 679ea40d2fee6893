package snackbar

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.View
import com.google.android.material.snackbar.Snackbar

/** Shows a message in a snackbar at the bottom of [anchor], or of the screen the context belongs to. */
class SnackbarHelper {

    fun show(context: Context, message: String, anchor: View? = null) {
        val view = anchor ?: findActivity(context)?.findViewById<View>(android.R.id.content) ?: return
        Snackbar.make(view, message, Snackbar.LENGTH_LONG).show()
    }

    private fun findActivity(context: Context): Activity? {
        var current: Context? = context
        while (current is ContextWrapper) {
            if (current is Activity) return current
            current = current.baseContext
        }
        return null
    }
}
