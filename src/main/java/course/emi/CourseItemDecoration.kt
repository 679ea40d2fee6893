/*
 * Gives each row of a RecyclerView its spacing by the class of the row's model. getItemOffsets
 * resolves the model from the adapter position and hands it to setItemOffset, which fills outRect
 * and stores the model on the view. When a departing view reports no position, the model comes
 * back from that stored tag instead. A view therefore needs at least one earlier pass with a valid
 * position before it can keep its spacing during removal.
 */
package course.emi

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.util.DimensionUtils
import com.dornerio.tbapp.models.velviRa.VelviRaInfo
import com.dornerio.tbapp.models.velviRa.EMIPaymentStructure
import com.dornerio.tbapp.models.masterclassmodule.GenericModel
import com.dornerio.tbapp.models.payment.instalment.Instalment
import models.EmiFooterModel
import models.EmiHeaderModel

/**
 * Offsets are set per row model type and only for VelviRaAdapter. The model is kept in the
 * view tag so offsets can still be set when the adapter position is gone.
 */
class CourseItemDecoration : RecyclerView.ItemDecoration() {

    private fun setItemOffset(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
        item: Any?,
        itemPosition: Int
    ) {
        parent.adapter?.getItemViewType(itemPosition)

        // Models of any other class leave outRect as the all-zero rect set by the super call in
        // getItemOffsets.
        when (item) {
            is VelviRaInfo ->
                outRect.bottom = DimensionUtils.dp(35)
            is EmiHeaderModel ->
                outRect.top = DimensionUtils.dp(29)
            is EmiFooterModel ->{
                // Footer rows get 5 top, or 25 when the footer is the list's first row. On the
                // removal path the position is negative, so removals always take 5.
                outRect.top = DimensionUtils.dp(5)
                if (itemPosition == 0)
                    outRect.top = DimensionUtils.dp(25)
                outRect.left = DimensionUtils.dp(15)
                outRect.right = DimensionUtils.dp(15)
                outRect.bottom = DimensionUtils.dp(30)
            }
            is EMIPaymentStructure, is Instalment, is GenericModel<*> -> {
                // These row types get no vertical gap, so consecutive plan, instalment and generic
                // rows touch each other, inset 15 on both sides.
                outRect.top = DimensionUtils.dp(0)
                outRect.left = DimensionUtils.dp(15)
                outRect.right = DimensionUtils.dp(15)
                outRect.bottom = DimensionUtils.dp(0)
            }
        }

        // Used for setting item decoration onRemoveAnimation
        view.tag = item
    }

    private fun setItemOffsetOnRemoval(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
        itemPosition: Int
    ) {
        // Handling item decoration offsets onRemoveAnimation
        view.tag?.let {
            // This passes the stored model back through setItemOffset, which writes the same model
            // to the tag again.
            setItemOffset(outRect, view, parent, state, it, itemPosition)
        }
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // The base call zeroes outRect, so any side not set below stays at zero.
        super.getItemOffsets(outRect, view, parent, state)

        val positionInAdapter = parent.getChildAdapterPosition(view)
        val adapter = parent.adapter

        // Rows under any other adapter keep zero offsets.
        if (adapter is VelviRaAdapter) {
            // getChildAdapterPosition gives NO_POSITION, which is negative, for a view whose
            // adapter position is no longer known, such as one being removed.
            if (positionInAdapter >= 0) {
                setItemOffset(outRect, view, parent, state, adapter.getItem(positionInAdapter), positionInAdapter)
            } else {
                // Handling special case when item is getting removed
                setItemOffsetOnRemoval(outRect, view, parent, state, positionInAdapter)
            }
        }
    }
}
