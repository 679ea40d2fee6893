package app.ui.util

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment

/**
 * Shows and hides the soft keyboard for screens and sheets.
 */
object KeyboardHelper {

    /** Hides the keyboard of the fragment's view, or of its activity's focused view. */
    @JvmStatic
    fun hideKeyboard(fragment: Fragment) {
        val context = fragment.context ?: return
        ToastUtils.hideKeyboard(fragment.view ?: fragment.activity?.currentFocus, context)
    }

    /** Focuses [view] and shows the keyboard for it. */
    @JvmStatic
    fun showKeyboard(activity: Activity, view: View) {
        view.requestFocus()
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }

    /** A search view opened: it takes focus and the keyboard shows for it. */
    @JvmStatic
    fun track(activity: Activity, view: View) = showKeyboard(activity, view)

    /** The keyboard of a screen's inputs. */
    @JvmField
    val tracker = InputTracker

    object InputTracker {
        /** An input of the screen took focus: the keyboard opens for it. */
        fun trackInput(fragment: Fragment) {
            val activity = fragment.activity ?: return
            val view = activity.currentFocus ?: return
            KeyboardHelper.showKeyboard(activity, view)
        }

        /** The screen starts over (opened, or its form cleared): the keyboard closes. */
        fun trackScreen(fragment: Fragment) {
            KeyboardHelper.hideKeyboard(fragment)
        }
    }
}
