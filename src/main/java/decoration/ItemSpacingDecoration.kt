package decoration

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.util.DimensionUtils

/**
 * Puts half the spacing on every side of each row or grid cell, so neighbours stand a whole
 * spacing apart. The spacing is the given dimension, or 8dp when none is given.
 */
class ItemSpacingDecoration(context: Context, spacingRes: Int = 0) : RecyclerView.ItemDecoration() {

    private val spacing: Int =
        if (spacingRes != 0) context.resources.getDimensionPixelSize(spacingRes)
        else DimensionUtils.dpToPx(context, 8f)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val half = spacing / 2
        outRect.set(half, half, half, half)
    }
}
