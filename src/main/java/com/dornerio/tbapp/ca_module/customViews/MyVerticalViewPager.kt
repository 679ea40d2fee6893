package com.dornerio.tbapp.ca_module.customViews

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.viewpager.widget.ViewPager

/**
 * A pager whose pages follow each other from top to bottom: each page is drawn shifted down
 * instead of across, and vertical swipes are handed to the pager as horizontal ones.
 */
class MyVerticalViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ViewPager(context, attrs) {

    init {
        setPageTransformer(true) { page: View, position: Float ->
            page.translationX = page.width * -position
            page.translationY = if (position in -1f..1f) page.height * position else 0f
        }
        overScrollMode = View.OVER_SCROLL_NEVER
    }

    /** Moves to [item], smoothly when [smoothScroll]; [velocity] is the swipe's, 0 for none. */
    fun smoothScrollToItem(item: Int, smoothScroll: Boolean, velocity: Int) {
        setCurrentItem(item, smoothScroll)
    }

    fun setCurrentItem(item: Int, smoothScroll: Boolean, velocity: Int) = smoothScrollToItem(item, smoothScroll, velocity)

    private fun swapXY(event: MotionEvent): MotionEvent {
        val width = width.toFloat()
        val height = height.toFloat()
        if (width > 0 && height > 0) {
            event.setLocation(event.y / height * width, event.x / width * height)
        }
        return event
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        val intercepted = super.onInterceptTouchEvent(swapXY(ev))
        swapXY(ev)
        return intercepted
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean = super.onTouchEvent(swapXY(ev))
}
