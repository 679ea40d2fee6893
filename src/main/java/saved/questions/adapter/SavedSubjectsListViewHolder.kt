/*
 * Shows a two-column grid of subjects inside one outer list row, limited to the first six until
 * the view-all toggle is tapped. bind builds the inner adapter once per holder, then submits
 * either the full list or its first six entries according to the expanded flag, and installs the
 * toggle listener. That listener flips the flag, swaps the list, rotates the arrow and relabels
 * the text.
 */
package saved.questions.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.saved.binding.ViewAllBinding
import app.ui.util.setThrottledClickListener
import app.norrario.list.NorraRioAdapter
import com.dornerio.tbapp.base.BaseViewModel
import com.dornerio.tbapp.models.norraRio.NorraRioSubjectList
import com.dornerio.tbapp.saved_module.R
import decoration.ItemSpacingDecoration

class SavedSubjectsListViewHolder(
    val binding: ViewAllBinding
) : RecyclerView.ViewHolder(binding.root) {
    companion object Factory {
        val layoutId = R.layout.item_saved_questions_subjects_rv
        fun create(inflater: LayoutInflater, parent: ViewGroup): SavedSubjectsListViewHolder {
            val binding: ViewAllBinding =
                DataBindingUtil.inflate(inflater, R.layout.item_saved_questions_subjects_rv, parent, false)
            return SavedSubjectsListViewHolder(binding)
        }
    }

    private lateinit var adapter: NorraRioAdapter
    /**
     * Expanded state belongs to the holder, so it carries over when the holder is rebound,
     * including to a different item.
     */
    private var expanded: Boolean = false
    fun bind(
        item: NorraRioSubjectList,
        viewModel: BaseViewModel
    ) {
        // Adapter, grid and decoration are set up only on the first bind of this holder. Every
        // bind submits the current list, as the view-all toggle stands.
        if (!::adapter.isInitialized) {
            adapter = NorraRioAdapter(viewModel)
            binding.norraRioListRv.layoutManager = GridLayoutManager(itemView.context, 2)
            binding.norraRioListRv.adapter = adapter

            // The count check keeps a second spacing decoration from being added if the
            // RecyclerView already has one.
            if (binding.norraRioListRv.itemDecorationCount == 0)
                binding.norraRioListRv.addItemDecoration(
                    ItemSpacingDecoration(
                        binding.root.context
                    )
                )
        }

        // Only the first six subjects are shown until the list is expanded
        if (item.subjectList.size <= 6) {
            adapter.submitList(item.subjectList as MutableList<*>)
            binding.viewAllLl.visibility = View.GONE
        } else {
            // For example, ten subjects while collapsed show indices 0 to 5 with the toggle
            // visible, and while expanded show all ten.
            adapter.submitList((if (expanded) item.subjectList else item.subjectList.subList(0, 6)) as MutableList<*>)
            binding.viewAllLl.visibility = View.VISIBLE
        }

        // notifyDataSetChanged forces the inner grid to redraw in full after the submit.
        adapter.notifyDataSetChanged()

        setupViewAllToggle(item, viewModel)
    }

    private fun setupViewAllToggle(
        item: NorraRioSubjectList,
        viewModel: BaseViewModel
    ) {
        // The toggle is visible only for more than six subjects, so subList(0, 6) stays in range.
        // The arrow rotation and label are changed only here, not in bind.
        binding.viewAllLl.setThrottledClickListener {
            if (expanded) {
                adapter.submitList(item.subjectList.subList(0, 6) as MutableList<*>)
                binding.viewAllIv.rotation = 90F
                binding.viewAllTv.text =
                    itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.view_all)
                // Only collapsing notifies the view model.
                viewModel.onListCollapsed()
                expanded = false
            } else {
                adapter.submitList(item.subjectList as MutableList<*>)
                binding.viewAllIv.rotation = -90F
                binding.viewAllTv.text =
                    itemView.context.getString(com.dornerio.tbapp.resource_module.R.string.collapse)
                expanded = true
            }
        }
    }
}
