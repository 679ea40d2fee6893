/*
 * Shows a section of trending exams as a two-column grid nested inside an outer list row. create()
 * inflates the row and adds the spacing decoration to the inner list once per holder. bindExams()
 * builds a new GridLayoutManager and TrendingTargetAdapter on every bind, then submits the
 * section's targets. The source string is passed down so each tile can choose its analytics event.
 */
package app.search.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.search.trendingExams.TrendingExamsData
import com.dornerio.tbapp.search.R
import decoration.ItemSpacingDecoration
import searchbinding.ItemTrendingExamsRvBinding

class TrendingExamsSectionViewHolder(private val binding: ItemTrendingExamsRvBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bindExams(data: TrendingExamsData, source: String? = null) {
        // When targets is null nothing is assigned, so the inner list keeps the layout manager and
        // adapter from any earlier bind.
        data.targets?.let { targets ->
            val layoutManager = GridLayoutManager(
                binding.root.context, 2
            )
            // A fresh adapter per bind means submitList diffs against an empty list, so every
            // target is inserted anew rather than diffed against the previous section.
            val trendingTargetAdapter = TrendingTargetAdapter(source)
            binding.trendingExamsRvList.layoutManager = layoutManager
            binding.trendingExamsRvList.adapter = trendingTargetAdapter
            trendingTargetAdapter.submitList(targets as List<Any>)
        }
    }

    companion object {

        fun create(
            inflater: LayoutInflater, parent: ViewGroup
        ): TrendingExamsSectionViewHolder {
            val binding = DataBindingUtil.inflate<ItemTrendingExamsRvBinding>(
                inflater, R.layout.item_trending_exams_rv, parent, false
            )
            // The decoration is added here rather than in bindExams, because adding it on each
            // rebind would stack spacing repeatedly on the same list.
            binding.trendingExamsRvList.addItemDecoration(
                ItemSpacingDecoration(
                    binding.trendingExamsRvList.context,
                    com.dornerio.tbapp.resource_module.R.dimen.item_exam_category_grid_padding
                )
            )
            return TrendingExamsSectionViewHolder(binding)
        }
    }
}
