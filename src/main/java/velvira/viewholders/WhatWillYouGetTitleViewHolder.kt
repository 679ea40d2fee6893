/*
 * A RecyclerView holder for a section title: create inflates the title layout without attaching
 * it, and bind copies the item's title text into the view.
 */
package velvira.viewholders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.velviRa.WhatWillYouGetTitleItem
import com.dornerio.tbapp.select.R
import databinding.WhatWillYouGetTitleBinding

class WhatWillYouGetTitleViewHolder(
    private val binding: WhatWillYouGetTitleBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(data: WhatWillYouGetTitleItem) {
        binding.title.text = data.title
    }

    companion object {
        /**
         * Kept in the companion so that create and any outside code use the same layout id.
         */
        val layoutRes = R.layout.what_will_you_get_title_item

        fun create(inflater: LayoutInflater, parent: ViewGroup): WhatWillYouGetTitleViewHolder {
            val binding: WhatWillYouGetTitleBinding = DataBindingUtil.inflate(inflater, layoutRes, parent, false)
            return WhatWillYouGetTitleViewHolder(binding)
        }
    }
}
