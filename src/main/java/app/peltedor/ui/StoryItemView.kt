package app.peltedor.ui

import android.animation.Animator
import android.content.Context
import android.view.View
import android.widget.FrameLayout

/**
 * One story on screen: its progress animator and the two tap areas that move to the previous and
 * the next story (disabled while a move runs).
 */
class StoryItemView(context: Context) : FrameLayout(context) {

    var animator: Animator? = null

    /** Set when the progress animation was cancelled, so its end moves nowhere. */
    var isCancelled: Boolean = false

    val prevButton: View = View(context)
    val nextButton: View = View(context)

    init {
        addView(prevButton, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(nextButton, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        val half = (right - left) / 2
        prevButton.layout(0, 0, half, bottom - top)
        nextButton.layout(half, 0, right - left, bottom - top)
    }
}
