/*
 * Shows a title row for the free demo section: a title from a string resource, an optional "view
 * all" text and icon, and a tag that is always shown. When "view all" is shown, both its text and
 * its icon call onFreeDemoClicked on the FreeDemoViewModel passed to create.
 */
package app.select.holders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding3.FreeDemoTitleBinding
import com.dornerio.tbapp.models.velviRa.FreeDemoTitle
import com.dornerio.tbapp.select.R
import app.lesson.adapter.FreeDemoViewModel

class FreeDemoTitleViewHolder (
    private val binding: FreeDemoTitleBinding,
    private var viewModel: FreeDemoViewModel
) : RecyclerView.ViewHolder(
    binding.root
) {

    fun bind(item: FreeDemoTitle) {
        // item.title is a string resource id, not text.
        binding.titleTv.text = binding.root.context.getString(item.title)

        // The listeners are set only when the view-all views are visible. A hidden view cannot be
        // clicked, so listeners left over from an earlier bind never fire.
        if (item.showViewAll) {
            binding.viewAllTv.visibility = View.VISIBLE
            binding.viewAllIv.visibility = View.VISIBLE

            binding.viewAllTv.setOnClickListener { onViewAllClick(this, it) }
            binding.viewAllIv.setOnClickListener { onDemoClick(this, it) }
        } else {
            binding.viewAllTv.visibility = View.GONE
            binding.viewAllIv.visibility = View.GONE
        }
        // The free tag is made visible on every bind, whatever the item holds.
        binding.freeTag.visibility = View.VISIBLE
    }

    companion object {
		private val LAYOUT_RES = R.layout.item_free_demo_title

        fun create(inflater: LayoutInflater, viewGroup: ViewGroup, viewModel: FreeDemoViewModel): FreeDemoTitleViewHolder {
            return FreeDemoTitleViewHolder(
                DataBindingUtil.inflate(
                    inflater,
                    getLayoutRes(),
                    viewGroup,
                    false
                ),
                viewModel
            )
        }

        @LayoutRes
        fun getLayoutRes(): Int {
            return LAYOUT_RES
        }

        /**
         * The text and icon handlers do the same thing; the clicked view is unused.
         */
        private fun onViewAllClick(holder: FreeDemoTitleViewHolder, view: View) {
            holder.viewModel.onFreeDemoClicked()
        }

        private fun onDemoClick(holder: FreeDemoTitleViewHolder, view: View) {
            holder.viewModel.onFreeDemoClicked()
        }
    }

}
