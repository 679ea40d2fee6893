/*
 * Shows an exam's quick access entries as a horizontal list nested inside an outer RecyclerView
 * row. create inflates the row binding and attaches an item decoration to the inner list. Each
 * holder owns one ExamQuickAccessAdapter. bind installs it on the inner list the first time, then
 * passes each new list in through submitList.
 */
package quickaccess

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.databinding2.ExamQuickAccessBinding
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.viewType.ExamQuickAccessItemViewType
import quickaccessitems.ExamQuickAccessAdapter
import quickaccessitems.ExamQuickAccessItemDecoration

class ExamQuickAccessViewHolder(
    private val context: Context,
    private val binding: ExamQuickAccessBinding
) : RecyclerView.ViewHolder(binding.root) {

    private val quickAccessAdapter = ExamQuickAccessAdapter(context)
    private val itemDecoration = ExamQuickAccessItemDecoration(context)

    /**
     * The list is set up on the first bind of a holder. Every bind, including on a recycled holder,
     * submits the current list.
     */
    fun bind(examQuickAccessItemViewType: ExamQuickAccessItemViewType) {
        val listOf = examQuickAccessItemViewType.listOf
        val layoutManager =
            LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        // A null adapter marks an inner list that is not yet wired, so the layout manager and
        // adapter are attached once per holder.
        if (binding.quickAccessRv.adapter == null) {
            with(binding.quickAccessRv) {
                this.layoutManager = layoutManager
                this.adapter = quickAccessAdapter
                // For holders built through create, the count is already at least one, so this
                // holder's own itemDecoration field is not added.
                if (itemDecorationCount == 0) addItemDecoration(itemDecoration)
            }
        }
        quickAccessAdapter.submitList(listOf)
    }

    companion object {

        fun create(
            context: Context,
            inflater: LayoutInflater,
            viewGroup: ViewGroup
        ): ExamQuickAccessViewHolder {
            val binding: ExamQuickAccessBinding =
                DataBindingUtil.inflate(inflater, R.layout.exam_quick_access, viewGroup, false)
            // Decorations stack, so bind adds none when this one is already present.
            val itemDecoration = ExamQuickAccessItemDecoration(binding.quickAccessRv.context)
            binding.quickAccessRv.addItemDecoration(itemDecoration)
            // The caller's context, not the inflated view's, goes to the adapter and layout
            // manager.
            return ExamQuickAccessViewHolder(context, binding)
        }

    }
}
