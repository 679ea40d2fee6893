package app.ui.util

import android.app.Activity
import android.content.Context
import android.view.View

/** Hides the soft keyboard that [view] holds. */
fun hideKeyboard(view: View?, context: Context?) = ToastUtils.hideKeyboard(view, context)

/** Hides the soft keyboard of the activity's focused view. */
fun hideKeyboard(activity: Activity) =
    ToastUtils.hideKeyboard(activity.currentFocus ?: activity.window?.decorView, activity)

@JvmName("hideKeyboardOfActivity")
fun Activity.hideKeyboard() = hideKeyboard(this)
