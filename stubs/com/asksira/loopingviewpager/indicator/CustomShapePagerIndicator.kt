// Stand-in for the looping view pager library's indicator (com.asksira:loopingviewpager, not served
// here): a row of unselected dots with a highlighter over the current one; both views come from the
// delegates. g(count) builds the row, f(position, progress) moves the highlighter.
package com.asksira.loopingviewpager.indicator

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout

class CustomShapePagerIndicator @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private var highlighterDelegate: ((ViewGroup) -> View)? = null
    private var unselectedDelegate: ((ViewGroup) -> View)? = null
    private val dots = LinearLayout(context)
    private var highlighter: View? = null

    init {
        addView(dots)
    }

    fun setHighlighterViewDelegate(delegate: (ViewGroup) -> View) {
        highlighterDelegate = delegate
    }

    fun setUnselectedViewDelegate(delegate: (ViewGroup) -> View) {
        unselectedDelegate = delegate
    }

    /** Builds the row for count pages. */
    fun g(count: Int) {
        dots.removeAllViews()
        highlighter?.let { removeView(it) }
        val unselected = unselectedDelegate ?: return
        repeat(count) { dots.addView(unselected(dots)) }
        highlighter = highlighterDelegate?.invoke(this)?.also { addView(it) }
    }

    /** Places the highlighter at position, progress of the way to the next dot. */
    fun f(position: Int, progress: Float) {
        val dot = dots.getChildAt(0) ?: return
        highlighter?.translationX = (position + progress) * dot.width
    }
}
