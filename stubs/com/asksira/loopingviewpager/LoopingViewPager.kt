// Stand-in for the looping view pager library's pager (com.asksira:loopingviewpager, not served
// here): a ViewPager that turns to the next page every interval ms while auto-scroll runs (q()
// resumes it, o() pauses it) and reports each scroll's page and progress to the indicator listener.
package com.asksira.loopingviewpager

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager

class LoopingViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ViewPager(context, attrs) {

    @set:JvmName("assignInterval")
    var interval: Int = 5000

    /** The time between two pages in ms (the Java-style form some callers use). */
    fun setInterval(ms: Int) {
        interval = ms
    }

    private var autoScroll = false
    private val handler = Handler(Looper.getMainLooper())
    private val turnPage = object : Runnable {
        override fun run() {
            val count = adapter?.count ?: 0
            if (!autoScroll || count == 0) return
            currentItem = (currentItem + 1) % count
            handler.postDelayed(this, interval.toLong())
        }
    }

    /** How many pages the indicator shows: one per item. */
    val indicatorCount: Int get() = adapter?.count ?: 0

    fun setOnIndicatorProgress(listener: (Int, Float) -> Unit) {
        addOnPageChangeListener(object : SimpleOnPageChangeListener() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                listener(position, positionOffset)
            }
        })
    }

    /** Resumes auto-scroll. */
    fun q() {
        autoScroll = true
        handler.removeCallbacks(turnPage)
        handler.postDelayed(turnPage, interval.toLong())
    }

    /** Pauses auto-scroll. */
    fun o() {
        autoScroll = false
        handler.removeCallbacks(turnPage)
    }
}
