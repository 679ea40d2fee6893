// Stand-in for the ToastCompat library (a Toast wrapper for Android 7.1, where showing a toast whose
// window token has gone bad throws), under the shrunk names its caller uses: a(context, text,
// duration) makes it, b(listener) sets what hears of a failed show, show() shows the toast.
package f50

import android.content.Context
import android.view.WindowManager
import android.widget.Toast

class c_2 private constructor(private val toast: Toast) {

    private var badTokenListener: ((Toast) -> Unit)? = null

    fun b(listener: (Toast) -> Unit): c_2 {
        badTokenListener = listener
        return this
    }

    fun show() {
        try {
            toast.show()
        } catch (e: WindowManager.BadTokenException) {
            badTokenListener?.invoke(toast)
        }
    }

    companion object {
        @JvmStatic
        fun a(context: Context, text: CharSequence, duration: Int): c_2 =
            c_2(Toast.makeText(context, text, duration))
    }
}
