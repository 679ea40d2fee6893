/*
 * Binds an OnlineCoursesX card: course and exam counts rendered from HTML, a logo loaded with
 * Glide, a list of main content rows and a collapsible drop-down of sub content rows. bind
 * rebuilds both row containers every time it runs. Tapping the arrow switches the drop-down
 * between gone and visible.
 */
package app.viewholders

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.text.HtmlCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.ItemCoursesWhatWillYouGetBinding
import app.databinding2.ItemWhatsIncludeSubContentBinding
import app.databinding2.LayoutMockTestWhatWillYouGetContentBinding
import com.bumptech.glide.Glide
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.pageScreen.MainContent
import com.dornerio.tbapp.models.pageScreen.OnlineCoursesX
import com.dornerio.tbapp.models.pageScreen.SubContent
import util.extensions.setHtmlText

class WhatWillYouGetViewHolder(
    private var context: Context, private val binding: ItemCoursesWhatWillYouGetBinding
) : RecyclerView.ViewHolder(binding.root) {

    private fun toggleDropDown(view: View) {
        // Any state other than GONE, including INVISIBLE, counts as open and gets collapsed.
        when (binding.dropDownContainer.visibility) {
            View.GONE -> {
                // Opening sets rotation to 360 and closing sets it to 180, so each tap switches
                // the arrow between these two angles.
                binding.dropDownArrow.rotation = 360f
                binding.dropDownContainer.animate().alpha(1f)
                // Visibility changes immediately, while the alpha animation runs alongside it.
                binding.dropDownContainer.visibility = View.VISIBLE
            }

            else -> {
                binding.dropDownArrow.rotation = 180f
                binding.dropDownContainer.animate().alpha(0f)
                binding.dropDownContainer.visibility = View.GONE
            }
        }
    }

    /**
     * Rows are added only while the container's child count differs from the list size. The
     * container is cleared first, so rebinding never keeps rows from a previous item. A null list
     * adds nothing, and a null entry still gets a row.
     */
    private fun addMainContents(list: List<MainContent?>?) {
        binding.mainContainer.removeAllViews()
        list?.forEach {
            if (binding.mainContainer.childCount != list.size) {
                val lowerBinding: LayoutMockTestWhatWillYouGetContentBinding =
                    DataBindingUtil.inflate(
                        LayoutInflater.from(itemView.context),
                        R.layout.layout_mock_test_what_will_you_get_content,
                        binding.mainContainer,
                        false
                    )
                Glide.with(context).load(it?.logo).into(lowerBinding.logo)
                it?.value?.apply {
                    lowerBinding.whatsIncludeTv.setHtmlText(this)
                }
                binding.mainContainer.addView(lowerBinding.root)
            }
        }
    }

    /**
     * Follows the same rules as addMainContents, applied to dropDownContainer instead of
     * mainContainer.
     */
    private fun addSubContents(list: List<SubContent?>?) {
        binding.dropDownContainer.removeAllViews()
        list?.forEach {
            if (binding.dropDownContainer.childCount != list.size) {
                // Rows are inflated with mainContainer as the parent for layout parameters but are
                // added to dropDownContainer.
                val lowerBinding: ItemWhatsIncludeSubContentBinding = DataBindingUtil.inflate(
                    LayoutInflater.from(itemView.context),
                    R.layout.item_whats_include_sub_content,
                    binding.mainContainer,
                    false
                )
                // A null entry loads a null logo and sets no text.
                Glide.with(context).load(it?.logo).into(lowerBinding.logo)
                it?.value?.apply {
                    lowerBinding.dropDownText.setHtmlText(this)
                }
                binding.dropDownContainer.addView(lowerBinding.root)
            }
        }
    }

    fun bind(onlineCourses: OnlineCoursesX) {

        // Mode 0 is HtmlCompat.FROM_HTML_MODE_LEGACY; a null count sets the text to null, which
        // clears what an earlier bind showed.
        binding.courseCount.text = onlineCourses.courseCount?.let { HtmlCompat.fromHtml(it, 0) }
        binding.examCount.text = onlineCourses.examCount?.let { HtmlCompat.fromHtml(it, 0) }
        addMainContents(onlineCourses.mainContents)
        addSubContents(onlineCourses.subContent)
        Glide.with(context).load(onlineCourses.logo).into(binding.logo)
        // Replaced on every bind, so the holder keeps exactly one listener; bind does not reset
        // the drop-down's open or closed state.
        binding.dropDownArrow.setOnClickListener { view ->
            toggleDropDown(view)
        }
    }

    companion object Factory {
        /**
         * Inflates without attaching, because RecyclerView attaches item views itself.
         */
        fun create(
            context: Context, inflater: LayoutInflater, viewGroup: ViewGroup
        ): WhatWillYouGetViewHolder {
            val binding =
                DataBindingUtil.inflate<ItemCoursesWhatWillYouGetBinding>(
                    inflater, R.layout.item_courses_what_will_you_get, viewGroup, false
                )
            return WhatWillYouGetViewHolder(context, binding)
        }
    }
}
