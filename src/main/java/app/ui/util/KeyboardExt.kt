package app.ui.util

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/** Hides the soft keyboard that [view] holds. */
fun hideKeyboard(view: View?, context: Context?) = ToastUtils.hideKeyboard(view, context)

/** Hides the soft keyboard of the activity's focused view (none when there is no activity). */
fun hideKeyboard(activity: Activity?) {
    if (activity == null) return
    ToastUtils.hideKeyboard(activity.currentFocus ?: activity.window?.decorView, activity)
}

@JvmName("hideKeyboardOfActivity")
fun Activity.hideKeyboard() = hideKeyboard(this)

/** Focuses [view] and shows the soft keyboard for it. */
fun showKeyboard(context: Context, view: View) {
    view.requestFocus()
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
    imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
}
