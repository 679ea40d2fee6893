/*
 * Lets one scrollable child inside a ViewPager2 keep the drags it can use and hands the rest back
 * to the pager. Every intercept pass finds the nearest ViewPager2 ancestor and checks whether the
 * child can scroll along that pager's axis. It then switches the parent's disallow-intercept flag.
 * The touch-down position saved on ACTION_DOWN is read by the following ACTION_MOVE events to
 * measure the drag.
 */
package com.dornerio.tbapp.libs.utils

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.FrameLayout
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.absoluteValue
import kotlin.math.sign

/**
 * Wraps a scrollable child placed inside a [ViewPager2] and decides whether the pager
 * may intercept the current gesture.
 */
class NestedScrollableHost(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs) {

    /**
     * Distance in pixels that a drag must pass before any decision is made; it is read from
     * ViewConfiguration in init.
     */
    private var touchSlop = 0
    /**
     * downX and downY belong to the current gesture: ACTION_DOWN writes them and each later
     * ACTION_MOVE subtracts them.
     */
    private var downX = 0f
    private var downY = 0f

    init {
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    }

    private val parentViewPager: ViewPager2?
        get() {
            var v: View? = parent as? View
            // Walks up the parent chain past any non-pager views and yields null if no ancestor is
            // a ViewPager2.
            while (v != null && v !is ViewPager2) {
                v = v.parent as? View
            }
            return v as? ViewPager2
        }

    /**
     * Only the first child is checked; with no children every scroll check returns false.
     */
    private val child
        get() = if (childCount > 0) getChildAt(0) else null

    private fun canScrollInOrientation(orientation: Int, delta: Float): Boolean {
        // The sign is flipped because a finger moving right (delta 5f) scrolls content the other
        // way, giving direction -1; a delta of 0 gives 0.
        val direction = -delta.sign.toInt()
        var ret = false
        // 0 and 1 are ViewPager2's horizontal and vertical orientation values; any other value
        // throws.
        when (orientation) {
            0 -> {
                val c = child
                ret = c?.canScrollHorizontally(direction) == true
            }
            1 -> {
                val c = child
                ret = c?.canScrollVertically(direction) == true
            }
            else -> throw IllegalArgumentException()
        }
        return ret
    }

    private fun handleParentIntercept(ev: MotionEvent) {
        val pvr = parentViewPager ?: return
        val orientation = pvr.orientation
        // If the child cannot scroll either way along the pager's axis, the pager's normal
        // interception is left untouched.
        if (!canScrollInOrientation(orientation, -1f) && !canScrollInOrientation(orientation, 1f)) return

        when {
            ev.action == MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
                // On touch down the gesture is claimed for the child until a move shows which way
                // it goes.
                parent.requestDisallowInterceptTouchEvent(true)
            }

            ev.action == MotionEvent.ACTION_MOVE -> {
                val dx = ev.x - downX
                val dy = ev.y - downY
                val isVpHorizontal = orientation == ViewPager2.ORIENTATION_HORIZONTAL
                // Movement along the pager's own axis is halved so the child is favoured.
                val scaledDx = dx.absoluteValue * if (isVpHorizontal) .5f else 1f
                val scaledDy = dy.absoluteValue * if (isVpHorizontal) 1f else .5f
                // For a horizontal pager with slop 16, a drag of dx=30, dy=10 gives 15 and 10, so
                // nothing is decided yet; dx=40 gives 20 and passes.
                if (scaledDx > touchSlop || scaledDy > touchSlop) {
                    // Mostly perpendicular to the pager, so ancestors are allowed to intercept
                    // again.
                    if (isVpHorizontal == (scaledDy > scaledDx)) {
                        parent.requestDisallowInterceptTouchEvent(false)
                    } else {
                        // Along the pager's axis, the child keeps the gesture only if it can still
                        // scroll that way; at its edge the pager takes over and pages.
                        if (canScrollInOrientation(orientation, if (isVpHorizontal) dx else dy)) {
                            parent.requestDisallowInterceptTouchEvent(true)
                        } else {
                            parent.requestDisallowInterceptTouchEvent(false)
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs before the default decision on every intercept pass, and the FrameLayout default is
     * returned unchanged.
     */
    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        handleParentIntercept(e)
        return super.onInterceptTouchEvent(e)
    }
}
