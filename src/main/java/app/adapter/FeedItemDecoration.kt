/*
 * Adds spacing around the rows of a RecyclerView feed based on each child's view type. The view
 * types it compares against are layout ids, the same values SelectFeedAdapter.getItemViewType
 * returns, so the spacing follows each row's model class. RecyclerView clears outRect to zero
 * before each call. Any side a branch does not set therefore stays zero, and a type that matches
 * no branch gets no spacing. Position checks use the adapter position in the whole list.
 */
package app.adapter

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.dashboard.livecoaching.CategoryTitleViewHolder
import app.masterclass.ui2.CategoryFilterViewHolder
import app.masterclass.ui2.LiveViewAllViewHolder
import app.masterclass.ui2.MasterclassViewHolder
import app.select.holders.PreviousBatchesTitleViewHolder
import app.select.holders.ProgramCardViewHolder
import app.select.holders.ProgramViewHolder
import app.select.holders.SuccessfulBatchViewHolder
import app.select.holders.SuggestedCourseViewHolder
import app.ui.util.DimensionUtils
import com.dornerio.tbapp.select.testbookSelect.views.viewHolders.SuperGroupLoopingViewHolder

class FeedItemDecoration(private val context: Context) : RecyclerView.ItemDecoration() {
    // Adapter position of the last view whose offsets were computed
    private var lastPosition: Int = 0;

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // getChildAdapterPosition returns NO_POSITION (-1) when a view's adapter position is not
        // known, such as during removal animations. That -1 goes on to getItemViewType, and
        // SelectFeedAdapter answers 0 for any negative position.
        val position = parent.getChildAdapterPosition(view)
        val adapter = parent.adapter


        // This assumes an adapter is attached. With no adapter set, the !! throws
        // NullPointerException.
        val type = adapter!!.getItemViewType(position)
        lastPosition = position;

        // Suggested courses and programs share one card spacing: 16 on both sides, with extra top
        // space only above the first row and extra bottom space only below the last.
        if(type == SuggestedCourseViewHolder.factory.layoutId ||type == ProgramViewHolder.layoutId){
            // The first-row check runs before the last-row check. With a single item (itemCount 1,
            // position 0), the row gets top 20 and bottom 8 rather than bottom 20.
            if(position == 0){
                outRect.left = DimensionUtils.dpToPx(16);
                outRect.right = DimensionUtils.dpToPx(16);
                outRect.bottom = DimensionUtils.dpToPx(8);
                outRect.top = DimensionUtils.dpToPx(20);
            }else if(position == state.itemCount - 1){
                outRect.left = DimensionUtils.dpToPx(16);
                outRect.right = DimensionUtils.dpToPx(16);
                outRect.bottom = DimensionUtils.dpToPx(20);
            }else{
                outRect.left = DimensionUtils.dpToPx(16);
                outRect.right = DimensionUtils.dpToPx(16);
                outRect.bottom = DimensionUtils.dpToPx(8);
            }
        }


        if(type == PreviousBatchesTitleViewHolder.factory.layoutId){
            outRect.left = DimensionUtils.dpToPx(16);
            outRect.top = DimensionUtils.dpToPx(48);
            outRect.bottom = DimensionUtils.dpToPx(10);
        }

        if(type == SuccessfulBatchViewHolder.layoutId){
            outRect.left = DimensionUtils.dpToPx(17)
            outRect.right = DimensionUtils.dpToPx(15)
            outRect.top = DimensionUtils.dpToPx(6);
            outRect.bottom = DimensionUtils.dpToPx(6);
        }

        if(type == CategoryTitleViewHolder.factory.layoutId){
            outRect.top = DimensionUtils.dpToPx(24)
            outRect.bottom = DimensionUtils.dpToPx(16)
            outRect.left = DimensionUtils.dpToPx(17)
        }

        // The blocks above are separate ifs rather than an else-if chain. Each compares the same
        // type against a different id, so at most one of them applies unless two ids are equal.
        if(type == SuperGroupLoopingViewHolder.layoutRes){
            outRect.top = DimensionUtils.dpToPx(16);
            outRect.bottom = DimensionUtils.dpToPx(16);
        }

        // Here position == 0 tests the row's place in the whole list, so only the item at adapter
        // position 0 gets the wider left inset. Every other item gets 8 on the left, which with
        // the previous item's 5 on the right gives 13 between neighbours.
        if(type == LiveViewAllViewHolder.layoutRes){
            outRect.left=if(position==0) DimensionUtils.dpToPx(15) else DimensionUtils.dpToPx(8);
            outRect.top=DimensionUtils.dpToPx(25);
            outRect.right=DimensionUtils.dpToPx(5);
        }else if(type == CategoryFilterViewHolder.factory.layoutId){
            outRect.left=if(position==0) DimensionUtils.dpToPx(16) else DimensionUtils.dpToPx(8);
            outRect.right=DimensionUtils.dpToPx(5);
        }else if(type == MasterclassViewHolder.factory.layoutId){
            outRect.left=if(position==0) DimensionUtils.dpToPx(15) else DimensionUtils.dpToPx(8);
            outRect.bottom=DimensionUtils.dpToPx(5);
            outRect.right=DimensionUtils.dpToPx(5);
        }else if(type == ProgramCardViewHolder.factory.layoutId){
            // Program cards get fixed insets whatever their position, with no first-row or
            // last-row case.
            outRect.left=DimensionUtils.dpToPx(10)
            outRect.top=DimensionUtils.dpToPx(10);
            outRect.bottom=DimensionUtils.dpToPx(10);
            outRect.right=DimensionUtils.dpToPx(5);
        }
    }
}
