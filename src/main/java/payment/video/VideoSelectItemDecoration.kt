package payment.video

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** The select panel's rows: a gap under each row, and the panel's side margins. */
class VideoSelectItemDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val density = view.resources.displayMetrics.density
        val side = (16 * density).toInt()
        outRect.set(side, 0, side, (12 * density).toInt())
    }
}
