package app.ui.util

import android.content.Context
import android.content.pm.ApplicationInfo
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import appcontext.AppContextHolder

/**
 * Toasts, and the small helpers that the screens use beside them.
 */
object ToastUtils {
    private const val TAG = "ToastUtils"

    @JvmStatic
    fun showToast(context: Context?, message: String?) {
        if (context == null || message.isNullOrEmpty()) return
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    @JvmStatic fun show(context: Context?, message: String?) = showToast(context, message)
    @JvmStatic fun showMessage(context: Context?, message: String?) = showToast(context, message)
    @JvmStatic fun showErrorToast(context: Context?, message: String?) = showToast(context, message)
    @JvmStatic fun showError(context: Context?, message: String?) = showToast(context, message)
    @JvmStatic fun showErrorMessage(context: Context?, message: String?) = showToast(context, message)
    @JvmStatic fun showSuccessToast(context: Context?, message: String?) = showToast(context, message)
    @JvmStatic fun showSuccessMessage(context: Context?, message: String?) = showToast(context, message)

    @JvmStatic
    fun showLongToast(context: Context?, message: String?) {
        if (context == null || message.isNullOrEmpty()) return
        Toast.makeText(context, message, Toast.LENGTH_LONG).show()
    }

    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics).toInt()

    @JvmStatic fun dp(context: Context, dp: Float): Int = dpToPx(context, dp)

    @JvmStatic
    fun hideKeyboard(view: View?, context: Context?) {
        val imm = context?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager ?: return
        imm.hideSoftInputFromWindow(view?.windowToken, 0)
    }

    @JvmStatic fun logException(e: Throwable?) = Log.e(TAG, "exception", e)
    @JvmStatic fun handleException(e: Throwable?) = logException(e)

    /** True when the installed build is debuggable: a debug or internal build. */
    @JvmStatic
    fun isDebugOrInternalBuild(): Boolean =
        (AppContextHolder.application.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
}
