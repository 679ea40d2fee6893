/*
 * Adds a left inset to each item: 0 dp at adapter position 0 and 12 dp at any other position. It
 * acts only when the RecyclerView's adapter is an AnnouncementsAdapter; other adapters get just
 * the default offsets.
 */
package com.dornerio.tbapp.android.selvoLia.dashboard

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.util.DimensionUtils

class AnnouncementsItemDecorator : RecyclerView.ItemDecoration() {

    private fun setItemOffset(
        outRect: Rect,
        view: View?,
        parent: RecyclerView,
        state: RecyclerView.State,
        item: Any?,
        position: Int
    ) {
        // Only the position decides the inset; the item and the other arguments are not read.
        if (position == 0) {
            outRect.left = DimensionUtils.dpToPx(0)
        } else {
            outRect.left = DimensionUtils.dpToPx(12)
        }
    }

    /**
     * Used while a view has no adapter position, as during removal. The inset is applied only if
     * the view carries a tag, and a negative position always gets 12 dp.
     */
    private fun setItemOffsetOnRemoval(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
        position: Int
    ) {
        val item = view.tag ?: return
        this.setItemOffset(outRect, view, parent, state, item, position)
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        val position = parent.getChildAdapterPosition(view)
        val adapter = parent.adapter
        if (adapter is AnnouncementsAdapter) {
            if (position >= 0)
                setItemOffset(outRect, view, parent, state, adapter.getItem(position), position)
            else
                setItemOffsetOnRemoval(outRect, view, parent, state, position)
        }
    }


}
