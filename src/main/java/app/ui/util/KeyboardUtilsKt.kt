package app.ui.util

import android.app.Activity
import android.content.Context
import android.view.View

/** The keyboard helpers (KeyboardExt) under the name the live chat calls them by. */
object KeyboardUtilsKt {
    fun hideKeyboard(activity: Activity) = app.ui.util.hideKeyboard(activity)

    fun hideKeyboardFrom(view: View?, context: Context) = app.ui.util.hideKeyboard(view, context)
}
