/*
 * Shows a two-column grid of subjects inside one parent list row. It is capped at six entries,
 * with a view-all toggle that expands to the full list and collapses back. bind builds the nested
 * adapter, grid layout and decoration once per holder. It then submits the full or the cut-down
 * list, depending on size and the expanded flag, and sets the toggle listener again. expanded
 * belongs to the holder, not the item, so it carries over when the holder is rebound to another
 * item.
 */
package saved.viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.base.BaseViewModel
import com.dornerio.tbapp.models.savedItems.SubjectGridParent
import com.dornerio.tbapp.saved_module.R
import app.saved.binding.SubjectGridParentBinding
import app.ui.util.setThrottledClickListener
import saved.adapters.ListItemDecoration
import saved.adapters.SubjectGridAdapter

class SubjectGridParentViewHolder(val binding: SubjectGridParentBinding, private val fragmentManager: FragmentManager) :
    RecyclerView.ViewHolder(binding.root) {
    private lateinit var adapter: SubjectGridAdapter
    /**
     * Six entries fill three rows of the two-column grid.
     */
    private val maxVisibleItems = 6
    private var expanded = false

    fun bind(item: SubjectGridParent, viewModel: BaseViewModel) {
        // The adapter is set only on this holder's first bind; every bind submits its item's list.
        if (!::adapter.isInitialized) {
            adapter = SubjectGridAdapter(viewModel, fragmentManager)
            binding.rv.layoutManager = GridLayoutManager(itemView.context, 2)
            binding.rv.adapter = adapter

            // This keeps a single ListItemDecoration on the RecyclerView. A second one would add
            // its offsets on top of the first.
            if (binding.rv.itemDecorationCount == 0) {
                binding.rv.addItemDecoration(ListItemDecoration(binding.root.context))
            }
        }
        // With 9 subjects the first 6 show (all 9 while the holder is expanded) and view-all
        // appears; with 6 or fewer all show and the toggle is hidden.
        if (item.subjectList.size <= maxVisibleItems) {
            adapter.submitList(item.subjectList as MutableList<*>)
            binding.viewAllLl.visibility = View.GONE
        } else {
            // subList(0, 6) is a view backed by subjectList, not a copy. It only runs when the
            // size is above 6, so the range is always valid.
            adapter.submitList((if (expanded) item.subjectList else item.subjectList.subList(0, maxVisibleItems)) as MutableList<*>)
            binding.viewAllLl.visibility = View.VISIBLE
        }
        // This redraws every grid cell, whatever submitList itself reports as changed.
        adapter.notifyDataSetChanged()
        setupViewAll(item, viewModel)
    }

    /**
     * The toggle can only be tapped while viewAllLl is visible, which needs more than six
     * subjects, so subList(0, maxVisibleItems) is in range. expanded takes the value of the if:
     * false after collapsing (which also calls viewModel.showRetry) and true after expanding. For
     * example, with 9 subjects the first tap shows all 9 and the next shows 6.
     */
    private fun setupViewAll(item: SubjectGridParent, viewModel: BaseViewModel) {
        binding.viewAllLl.setThrottledClickListener {
            expanded = if (expanded) {
                adapter.submitList(item.subjectList.subList(0, maxVisibleItems) as MutableList<*>)
                binding.ivViewAllArrow.rotation = 90f
                binding.tvViewAllText.text =
                    itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.view_all)
                viewModel.showRetry()
                false
            } else {
                adapter.submitList(item.subjectList as MutableList<*>)
                binding.ivViewAllArrow.rotation = -90f
                binding.tvViewAllText.text =
                    itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.collapse)
                true
            }
        }
    }


    companion object {
        val layoutRes = R.layout.item_subject_grid_parent_rv

        fun create(inflater: LayoutInflater, parent: ViewGroup, fragmentManager: FragmentManager) =
            SubjectGridParentViewHolder(
                DataBindingUtil.inflate(inflater, layoutRes, parent, false),
                fragmentManager
            )
    }
}
