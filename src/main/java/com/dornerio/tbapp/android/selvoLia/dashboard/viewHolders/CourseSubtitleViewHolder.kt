/*
 * Fills one subtitle row of a RecyclerView: bind() writes the item's title into subtitleTv and its
 * link text into titleTv, hides titleTv, and passes the click listener to the data binding as its
 * view model.
 */
package com.dornerio.tbapp.android.selvoLia.dashboard.viewHolders

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.dornerio.tbapp.models.viewType.SubtitleItemViewType

import app.databinding2.ViewModelBaseBinding

import app.course.callbacks.CourseModuleListener

class CourseSubtitleViewHolder(val binding: ViewModelBaseBinding) :
    RecyclerView.ViewHolder(binding.root) {
    fun bind(
        clickListener: CourseModuleListener,
        subtitleItemViewType: SubtitleItemViewType
    ) {
        binding.titleTv.visibility = View.GONE
        binding.subtitleTv.text = subtitleItemViewType.title
        binding.titleTv.text = subtitleItemViewType.linkText
        binding.setViewModel(clickListener)
    }
}
