/*
 * Fills one year row of the papers dashboard and the nested list of paper cards inside it. create
 * inflates the row through data binding and keeps the context and view model. bind writes the year
 * and the paper count, and shows or hides the nested list with a matching arrow. It then gives the
 * nested RecyclerView a new PypTestCardsAdapter, passing the year, lifecycle and header arguments,
 * and submits that year's tests.
 */
package pyp.dashboard.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.pyp.PreviousYearPaperViewModel
import binding.ItemPypIndividualYearwiseTargetBinding
import com.dornerio.tbapp.models.common.pyp.PypExpandedStateViewType
import com.dornerio.tbapp.resource_module.R

/**
 * A year row that came with its papers: the year, its paper count and, while expanded, the
 * papers' cards. PypIndividualTargetAdapter toggles [PypExpandedStateViewType.expanded] on a tap.
 */
class PypExpandedStateViewHolder(
    private val context: Context,
    private val binding: ItemPypIndividualYearwiseTargetBinding,
    private val viewModel: PreviousYearPaperViewModel
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(
        item: PypExpandedStateViewType,
        targetId: String,
        lifecycle: Lifecycle,
        showHeader: Boolean,
        sectionTitle: String?,
        sectionSubtitle: String?
    ) {
        val year = item.yearWiseTests.year
        binding.yearText.text = year.toString()
        // The word "Total" in the resource text becomes the count. With 5 tests, a text "Total
        // Tests" would read "5 Tests". Null tests count as 0, and a text without "Total" shows
        // unchanged.
        binding.totalTestsText.text = context.getString(R.string.total_test)
            .replace("Total", item.yearWiseTests.tests.orEmpty().size.toString())
        // The expanded flag alone decides both the list's visibility and the arrow, so the row
        // matches the flag after every rebind.
        binding.testsRecyclerView.visibility = if (item.expanded) View.VISIBLE else View.GONE
        binding.arrowIcon.setImageResource(if (item.expanded) R.drawable.ic_up_arrow else R.drawable.ic_artboard__down_arrow)

        // A new adapter and layout manager on every bind, including for collapsed rows, keep a
        // recycled row from showing another year's cards.
        val adapter = PypTestCardsAdapter(viewModel, year, lifecycle, showHeader, sectionTitle, sectionSubtitle)
        binding.testsRecyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.testsRecyclerView.adapter = adapter
        adapter.submitList(item.yearWiseTests.tests)
    }

    companion object {
        fun create(
            context: Context,
            inflater: LayoutInflater,
            parent: ViewGroup,
            viewModel: PreviousYearPaperViewModel
        ): PypExpandedStateViewHolder {
            // The layout comes from the ui module's R, while the strings and drawables come from
            // resource_module's R.
            val binding: ItemPypIndividualYearwiseTargetBinding = DataBindingUtil.inflate(
                inflater, com.dornerio.tbapp.ui.R.layout.item_pyp_individual_yearwise_target, parent, false
            )
            return PypExpandedStateViewHolder(context, binding, viewModel)
        }
    }
}
