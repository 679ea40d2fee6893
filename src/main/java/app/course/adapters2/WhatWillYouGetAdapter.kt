/*
 * Shows WhatWillYouGet rows through WhatWillYouGetChildViewHolder; NeverSameDiffCallback makes
 * every submitted list rebind all rows.
 */
package app.course.adapters2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.velviRa.WhatWillYouGet
import velvira.viewholders.WhatWillYouGetChildViewHolder

class WhatWillYouGetAdapter :
    ListAdapter<Any, RecyclerView.ViewHolder>(NeverSameDiffCallback()) {

    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        return if (getItem(position) is WhatWillYouGet) WhatWillYouGetChildViewHolder.layoutRes else 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item: Any = getItem(position)
        (holder as WhatWillYouGetChildViewHolder).bind(item as WhatWillYouGet)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // Every view type gets the same holder, so each item must be a WhatWillYouGet for the
        // casts in onBindViewHolder to succeed; other items report view type 0 but still reach
        // that cast.
        return WhatWillYouGetChildViewHolder.create(LayoutInflater.from(parent.context), parent)
    }
}
