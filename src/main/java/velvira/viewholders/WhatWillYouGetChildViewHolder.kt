/*
 * Binds one grid cell through data binding. The title is written directly, and the icon is loaded
 * with the loadImage extension only when the item has an image.
 */
package velvira.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.ext.loadImage
import com.dornerio.tbapp.models.velviRa.WhatWillYouGet
import com.dornerio.tbapp.select.R
import databinding3.ItemWhatWillYouGetChildBinding

/** One thing the course gives, in the "what you will get" grid: its icon and title. */
class WhatWillYouGetChildViewHolder(private val binding: ItemWhatWillYouGetChildBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(item: WhatWillYouGet) {
        binding.titleTv.text = item.title
        item.image?.let { binding.iconIv.loadImage(it) }
    }

    companion object {
        /**
         * Kept in the companion, so create and any outside caller use the same layout id.
         */
        val layoutRes: Int = R.layout.item_what_will_you_get_child

        fun create(inflater: LayoutInflater, viewGroup: ViewGroup): WhatWillYouGetChildViewHolder {
            val binding: ItemWhatWillYouGetChildBinding =
                DataBindingUtil.inflate(inflater, layoutRes, viewGroup, false)
            return WhatWillYouGetChildViewHolder(binding)
        }
    }
}
