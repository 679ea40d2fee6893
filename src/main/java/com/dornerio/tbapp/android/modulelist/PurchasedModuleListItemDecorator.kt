package com.dornerio.tbapp.android.modulelist

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.util.DimensionUtils

/** Spaces the module cards of a list: 8dp under each card. */
class PurchasedModuleListItemDecorator : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.bottom = DimensionUtils.dpToPx(8)
    }
}
