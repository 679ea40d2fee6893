/*
 * Sizes a RecyclerView by measuring every item up front instead of only the visible ones. The
 * width becomes the widest item including margins. The height becomes the sum of item heights,
 * unless the parent gives an exact height. measureChild writes each item's size into the shared
 * childSizes buffer and raises the running maxima. onMeasure resets those maxima, loops over all
 * positions and reports the result.
 */
package com.dornerio.tbapp.test.asm.questions

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class HorizontalScrollLinearLayout(context: Context?, orientation: Int, reverseLayout: Boolean) :
    LinearLayoutManager(context, orientation, reverseLayout) {

    /**
     * These are running maxima across one measure pass. onMeasure resets them to 0 at its start.
     */
    private var maxChildWidth = 0
    private var maxChildHeight = 0
    /**
     * A reused two-slot buffer: index 0 holds the last measured child's width and index 1 its
     * height, both including margins.
     */
    private val childSizes = IntArray(2)

    // Measures the child at the given position, stores its size with margins and tracks the largest size seen
    private fun measureChild(
        recycler: RecyclerView.Recycler,
        position: Int,
        widthSpec: Int,
        heightSpec: Int,
        sizes: IntArray
    ) {
        S(position)
        val child: View = recycler.getViewForPosition(position)
        val p = child.layoutParams as RecyclerView.LayoutParams
        // Each spec combines the parent spec with this layout manager's padding and the child's
        // requested layout size.
        child.measure(
            ViewGroup.getChildMeasureSpec(
                widthSpec,
                paddingLeft + paddingRight,
                p.width
            ),
            ViewGroup.getChildMeasureSpec(
                heightSpec,
                paddingTop + paddingBottom, p.height
            )
        )
        // For example, a measured width of 100 with left and right margins of 8 each gives 116.
        val width: Int = child.measuredWidth + p.leftMargin + p.rightMargin
        val height: Int = child.measuredHeight + p.bottomMargin + p.topMargin
        sizes[0] = width
        if (maxChildWidth < width) maxChildWidth = width
        sizes[1] = height
        if (maxChildHeight < height) maxChildHeight = height
        recycler.B(child)
        child.invalidate()
    }

    override fun onMeasure(
        recycler: RecyclerView.Recycler,
        state: RecyclerView.State,
        widthSpec: Int,
        heightSpec: Int
    ) {
        // Without this reset the fields would keep an earlier pass's maximum, and items that
        // shrank would still report the old, larger size.
        maxChildWidth = 0
        maxChildHeight = 0
        val widthMode: Int = View.MeasureSpec.getMode(widthSpec)
        val heightMode: Int = View.MeasureSpec.getMode(heightSpec)
        var widthSize: Int = View.MeasureSpec.getSize(widthSpec)
        var heightSize: Int = View.MeasureSpec.getSize(heightSpec)
        var height = 0
        val count = i0()
        // Every position up to count is measured in turn. With a count of 0 the loop is skipped,
        // so both height and maxChildWidth stay 0.
        for (i in 0 until count) {
            measureChild(
                recycler,
                i,
                View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(i, View.MeasureSpec.UNSPECIFIED),
                childSizes
            )
            // For example, three items with heights of 40, 50 and 60 give a height of 150.
            height += childSizes[1]
            if (i == 0) widthSize = childSizes[0]
        }
        // Height is the sum of the child heights unless the height is given exactly
        if (heightMode == View.MeasureSpec.EXACTLY) {
            height = heightSize
        }
        // These values are the widest item's width and the summed or exact height.
        J1(maxChildWidth, height)
    }

    override fun y0(): Boolean {
        return false
    }
}
