package q30

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

/**
 * Prepares a question pager before its pages are set: the pager's inner RecyclerView draws no
 * over-scroll glow at the first and last question.
 */
object ViewPagerUtils {
    fun setup(viewPager: ViewPager2) {
        (viewPager.getChildAt(0) as? RecyclerView)?.overScrollMode = View.OVER_SCROLL_NEVER
    }
}
