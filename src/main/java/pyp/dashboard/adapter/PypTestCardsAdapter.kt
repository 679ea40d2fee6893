/*
 * Nested adapter that shows one year's tests as cards inside a year row. It is built with that
 * year and a lifecycle and passes both to each card holder on bind. Lists arrive through
 * submitList and are diffed with YearWiseTestDiffCallback.
 */
package pyp.dashboard.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.pyp.PreviousYearPaperViewModel
import com.dornerio.tbapp.models.common.pyp.IndividualYearFiltersTargetResponse
import com.dornerio.tbapp.ui.R

class PypTestCardsAdapter(
    private val viewModel: PreviousYearPaperViewModel,
    private val year: Int?,
    private val lifecycle: Lifecycle,
    private var showHeader: Boolean,
    private var sectionTitle: String?,
    private var sectionSubtitle: String?
) :
    ListAdapter<Any, RecyclerView.ViewHolder>(YearWiseTestDiffCallback()) {

    /**
     * Made public so that code outside the adapter can read an item by position.
     */
    public override fun getItem(position: Int): Any {
        return super.getItem(position)
    }

    /**
     * Only card holders are bound here; any other holder type is skipped.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (holder) {
            is IndividualTargetCardViewHolder -> holder.bind(
                item as IndividualYearFiltersTargetResponse.Data.YearWiseTest.Test, year,
                lifecycle
            )
        }
    }

    /**
     * Tests map to the card layout, and onCreateViewHolder turns that id back into a card holder.
     */
    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        val item = getItem(position)
        return when {
            item is IndividualYearFiltersTargetResponse.Data.YearWiseTest.Test -> R.layout.item_pyp_individual_target_cards
            else -> 0
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater: LayoutInflater = LayoutInflater.from(parent.context)
        var viewHolder: RecyclerView.ViewHolder? = null
        // Only the card layout id creates a holder; the 0 returned for any other item leaves
        // viewHolder null, and the !! then throws.
        when (viewType) {
            R.layout.item_pyp_individual_target_cards ->
                viewHolder = IndividualTargetCardViewHolder.create(
                    parent.context, layoutInflater,
                    parent, viewModel
                )
        }
        return viewHolder!!
    }

}
