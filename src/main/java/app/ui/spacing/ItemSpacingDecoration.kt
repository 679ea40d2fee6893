/*
 * Gives every RecyclerView item a 12dp bottom gap and 16dp left and right insets, converted to
 * pixels through DimensionUtils; the top offset is left unchanged.
 */
package app.ui.spacing

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.util.DimensionUtils

class ItemSpacingDecoration(private val context: Context) :
    RecyclerView.ItemDecoration() {

    private var position = 0

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        position = parent.getChildAdapterPosition(view)

        outRect.bottom = DimensionUtils.dpToPx(
            context,
            12.0f
        )
        outRect.left = DimensionUtils.dpToPx(
            context,
            16.0f
        )
        outRect.right = DimensionUtils.dpToPx(
            context,
            16.0f
        )
    }
}
