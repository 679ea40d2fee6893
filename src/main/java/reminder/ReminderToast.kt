package reminder

import android.content.Context
import android.view.View
import android.widget.Toast

/** The message shown when a class reminder is set; the view, when given, is the toast's own. */
class ReminderToast {
    fun show(context: Context, message: String, view: View?) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).apply { view?.let { this.view = it } }.show()
    }
}
