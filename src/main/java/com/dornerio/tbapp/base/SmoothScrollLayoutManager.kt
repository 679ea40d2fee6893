/*
 * Gives a RecyclerView a linear layout manager whose smoothScrollToPosition scrolls at an
 * adjustable pace and stops with the target item at the start edge. setScrollSpeed stores a
 * multiplier, and each later smooth scroll reads it when its scroller works out the time per
 * pixel.
 */
package com.dornerio.tbapp.base

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

/** A linear layout manager whose smoothScrollToPosition scrolls slowly and snaps the item to the start. */
class SmoothScrollLayoutManager @JvmOverloads constructor(
    context: Context?,
    orientation: Int = RecyclerView.VERTICAL,
    reverseLayout: Boolean = false
) : LinearLayoutManager(context, orientation, reverseLayout) {

    /** How many times faster than the default the smooth scroll runs. */
    private var scrollSpeed = 1

    /**
     * Read only when a smooth scroll starts, so a scroll that is already running keeps the pace it
     * started with.
     */
    fun setScrollSpeed(speed: Int) {
        scrollSpeed = speed
    }

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State?, position: Int) {
        val scroller = object : LinearSmoothScroller(recyclerView.context) {
            override fun getVerticalSnapPreference(): Int = SNAP_TO_START
            override fun getHorizontalSnapPreference(): Int = SNAP_TO_START
            // Milliseconds per pixel are 100 / scrollSpeed / densityDpi. For example, speed 2 on a
            // 400 dpi screen gives 100 / 2 / 400 = 0.125 ms per pixel, half the time of speed 1.
            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float =
                MILLISECONDS_PER_INCH / scrollSpeed / displayMetrics.densityDpi
        }
        scroller.targetPosition = position
        startSmoothScroll(scroller)
    }

    private companion object {
        const val MILLISECONDS_PER_INCH = 100f
    }
}
