/*
 * Sets spacing around each practice list item from its adapter position. Position 0 gets
 * Dimens.dp(32) on top and Dimens.dp(20) on both sides. Later items alternate margins by parity:
 * odd positions get Dimens.dp(20) left and Dimens.dp(10) right, and even positions are mirrored.
 * Positions 1 and 2 get a larger top gap.
 */
package practice3

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import utils.Dimens

internal class PracticeItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        // During removal animations this can be -1, and -1 % 2 is -1 in Kotlin, so such a view
        // takes the odd branch.
        val adapterPosition = parent.getChildAdapterPosition(view)
        val item = parent.adapter!!.getItemViewType(adapterPosition)

        if(adapterPosition == 0) {
            outRect.top = Dimens.dp(32)
            outRect.left = Dimens.dp(20)
            outRect.right = Dimens.dp(20)
        } else {
            outRect.top = Dimens.dp(12)
            when {
                // Example: position 2 gets top 20, left 10, right 20; position 4 keeps top 12 with
                // the same sides.
                adapterPosition % 2 == 0 -> {
                    if(adapterPosition == 2) {
                        outRect.top = Dimens.dp(20)
                    }
                    outRect.left = Dimens.dp(10)
                    outRect.right = Dimens.dp(20)
                }
                else -> {
                    // Example: position 1 gets top 20, left 20, right 10; position 3 keeps top 12.
                    if(adapterPosition == 1) {
                        outRect.top = Dimens.dp(20)
                    }
                    outRect.left = Dimens.dp(20)
                    outRect.right = Dimens.dp(10)
                }
            }
        }
    }
}
