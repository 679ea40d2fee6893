package scroll

import android.content.Context
import android.view.View
import android.widget.ScrollView

/** Scrolls the screen that holds a view. */
class ScrollUtils {
    companion object {
        /**
         * After [delay] ms, smooth-scrolls the nearest ScrollView around [view] to the view's top,
         * moved by ([x], [y]) and by [offsetDp] more down.
         */
        fun smoothScroll(context: Context?, view: View, x: Int, y: Int, delay: Int, offsetDp: Int) {
            val density = context?.resources?.displayMetrics?.density ?: 1f
            view.postDelayed({
                var parent = view.parent
                while (parent != null && parent !is ScrollView) parent = parent.parent
                (parent as? ScrollView)?.smoothScrollTo(x, view.top + y + (offsetDp * density).toInt())
            }, delay.toLong())
        }
    }
}
