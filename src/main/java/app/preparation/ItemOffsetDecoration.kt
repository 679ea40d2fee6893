/*
 * Gives items of an ExamScreenAdapter list spacing chosen by the type of model at each position.
 * getItemOffsets reads the model from the adapter when the view has a position, or from the view's
 * tag while it is being removed, and both paths share setItemOffset's type-to-offset table.
 */
package app.preparation

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.exam.examScreen.ViewAllModel
import com.dornerio.tbapp.models.exam.liveVideosReponse.Video
import com.dornerio.tbapp.models.misc.BlogPost
import com.dornerio.tbapp.models.testSeries.explore.TestSeriesExploreSectionTitle
import utils.Dimens

class ItemOffsetDecoration(private val context: Context) : RecyclerView.ItemDecoration() {

    private fun setItemOffset(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State, item: Any?, position: Int) {
        // Unlisted types keep the zero offsets the base class set.
        when (item) {
            is TestSeriesExploreSectionTitle -> {
                outRect.set(Dimens.dp(16), Dimens.dp(20), Dimens.dp(16), Dimens.dp(5))
            }
            is BlogPost, is Video -> {
                outRect.set(Dimens.dp(16), Dimens.dp(10), Dimens.dp(16), Dimens.dp(1))
            }
            is ViewAllModel -> {
                // The view-all row ends a section, so it gets a full bottom gap.
                outRect.set(Dimens.dp(16), Dimens.dp(10), Dimens.dp(16), Dimens.dp(16))

            }
        }
    }

    // The adapter position is gone while the item is being removed, so the item is read from the view's tag
    private fun setItemOffsetOnRemoval(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State, position: Int) {
        view.tag?.let { setItemOffset(outRect, view, parent, state, it, position) }
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // This is negative (NO_POSITION) for a view being removed, which selects the tag fallback.
        val position = parent.getChildAdapterPosition(view)
        val adapter = parent.adapter

        // Other adapters leave every item unspaced.
        if (adapter is ExamScreenAdapter) {
            when {
                position >= 0 -> {
                    val item = adapter.getItem(position)
                    setItemOffset(outRect, view, parent, state, item, position)
                }
                else -> setItemOffsetOnRemoval(outRect, view, parent, state, position)
            }
        }
    }

}
