/*
 * Turns touch gestures on one pager card into actions: a double tap toggles the item's bookmark, a
 * confirmed single tap asks the listener to load more, a long press fires the link span under the
 * finger, and a leftward fling dismisses when the listener is the current-affairs fragment.
 */
package ca.talletra

import android.text.Spanned
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import app.bookmark.CurrentAffairsFragment
import app.bookmark.NewsCardActions
import app.bookmark.NewsCardPagerAdapter
import com.dornerio.tbapp.ca_module.R
import com.dornerio.tbapp.ca_module.model.QuestionCard
import kotlin.math.abs

class ClickGestureListener constructor(
    private val adapter: NewsCardPagerAdapter,
    private val view: View,
    private val item: Any,
    private val position: Int,
    private val listener: NewsCardActions
) : GestureDetector.SimpleOnGestureListener() {

    private val MIN_SWIPE_DISTANCE: Int = 100

    private val MIN_SWIPE_VELOCITY: Int = 100

    override fun onDoubleTap(e: MotionEvent): Boolean {
        adapter.toggleBookmark(view, item, position, true)
        return true
    }

    override fun onFling(
        e1: MotionEvent,
        e2: MotionEvent,
        velocityX: Float,
        velocityY: Float
    ): Boolean {
        try {
            val diffY: Float = e2.y - e1.y
            val diffX: Float = e2.x - e1.x
            // A fling counts only if it is mostly horizontal and beyond 100 in both distance and
            // horizontal velocity; for example, diffX -150, diffY 40 and velocityX -300 pass.
            if (abs(diffX) > abs(diffY) &&
                abs(diffX) > MIN_SWIPE_DISTANCE &&
                abs(velocityX) > MIN_SWIPE_VELOCITY
            ) {

                if (diffX < 0) {
                    // swipe left
                    if (listener is CurrentAffairsFragment) {
                        listener.onDismiss()
                    }
                }

                // Any qualifying horizontal fling is consumed, including a rightward one that
                // triggers nothing.
                return true
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
        return false
    }

    override fun onLongPress(e: MotionEvent?) {
        if (item is QuestionCard) return
        e?.let {
            val x = it.x.toInt()
            val y = it.y.toInt()

            val widget: TextView = view.findViewById(R.id.news_card_text)
            // Maps the touch point into text coordinates by removing padding and adding scroll,
            // then finds the character offset under it.
            var xoff = x - widget.totalPaddingLeft
            var yoff = y - widget.totalPaddingTop

            xoff += widget.scrollX
            yoff += widget.scrollY

            val layout = widget.layout
            val line = layout.getLineForVertical(yoff)
            val off = layout.getOffsetForHorizontal(line, xoff.toFloat())
            val spannableString = widget.text as Spanned
            val span = spannableString.getSpans(
                off, off,
                ClickableLinkSpan::class.java
            )

            if (span.isNotEmpty()) {
                val link = span[0]
                link.onSpanClick(widget)
            }
        }
    }

    /**
     * This fires only once a double tap is ruled out, so a double tap does not also load more.
     */
    override fun onSingleTapConfirmed(e: MotionEvent): Boolean {
        listener.onLoadMore()
        return true
    }

    /**
     * Returning true keeps the detector tracking the gesture so the later callbacks fire.
     */
    override fun onDown(e: MotionEvent): Boolean {
        return true
    }
}
