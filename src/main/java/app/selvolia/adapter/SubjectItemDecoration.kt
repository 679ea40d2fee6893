package app.selvolia.adapter

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import utils.Dimens

/** Spaces the rows of the subject-wise dashboard list: 16dp at the sides, 8dp below each row. */
class SubjectItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(Dimens.dp(16), 0, Dimens.dp(16), Dimens.dp(8))
    }
}
