package doubtpager

import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

/** Fades a page as it moves away from the centre of the pager. */
class PageTransformer : ViewPager2.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        page.alpha = if (abs(position) >= 1f) 0f else 1f - abs(position)
    }
}
