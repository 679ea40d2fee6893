package practice3

import androidx.recyclerview.widget.GridLayoutManager

class PracticeSpanSizeLookup : GridLayoutManager.SpanSizeLookup() {
    // The first item takes both columns of the grid
    override fun getSpanSize(position: Int): Int {
        // Sizes must stay within the grid's span count of 2.
        return if (position == 0) 2 else 1
    }
}
