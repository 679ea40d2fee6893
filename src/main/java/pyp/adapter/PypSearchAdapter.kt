/*
 * Shows one RecyclerView list that mixes exam targets, individual year-wise tests and a no-result
 * placeholder. getItemViewType maps each item's class to a layout resource id, onCreateViewHolder
 * turns that id back into the matching holder, and onBindViewHolder casts the item to what that
 * holder expects. Lists arrive through ListAdapter submission and are diffed with
 * TargetDiffCallback.
 */
package pyp.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.pyp.PreviousYearPaperViewModel
import app.pyp.diff.TargetDiffCallback
import com.dornerio.tbapp.models.common.pyp.IndividualYearFiltersTargetResponse
import com.dornerio.tbapp.models.tests.pypSubmodule.SearchQuery
import com.dornerio.tbapp.models.tests.pypSubmodule.Target.Target
import com.dornerio.tbapp.test.R
import pyp.dashboard.adapter.IndividualTargetCardViewHolder
import pyp.search.ExamCardViewHolder
import pyp.search.NoResultViewHolder

class PypSearchAdapter(
    private val context: Context,
    private val listener: PreviousYearPaperViewModel?,
    private val lifecycle: Lifecycle
) : ListAdapter<Any, RecyclerView.ViewHolder>(TargetDiffCallback()) {

    /**
     * Widened to public so code outside the adapter can read the item at a position.
     */
    public override fun getItem(position: Int): Any {
        return super.getItem(position)
    }

    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        val item = getItem(position)
        // The layout resource id doubles as the view type, so these ids must match the branches of
        // onCreateViewHolder; any other item gets 0.
        return when (item) {
            is Target -> R.layout.pyp_search_exam_card
            is IndividualYearFiltersTargetResponse.Data.YearWiseTest.Test -> com.dornerio.tbapp.ui.R.layout.item_pyp_individual_target_cards
            is SearchQuery -> R.layout.pyp_search_no_result
            else -> 0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // The holder's class picks the branch, and each cast relies on that holder having been
        // created for this item's view type; otherwise it throws ClassCastException.
        when (holder) {
            is ExamCardViewHolder -> {
                holder.bind(item as Target)
            }
            is IndividualTargetCardViewHolder -> holder.bind(item as IndividualYearFiltersTargetResponse.Data.YearWiseTest.Test, 0, lifecycle)
            is NoResultViewHolder -> holder.bind(item as SearchQuery)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Only the individual target holder receives the listener; any other view type, including
        // 0, falls to null and the !! throws NullPointerException.
        return when (viewType) {
            R.layout.pyp_search_exam_card -> ExamCardViewHolder.create(context, inflater, parent)
            com.dornerio.tbapp.ui.R.layout.item_pyp_individual_target_cards -> IndividualTargetCardViewHolder.create(context, inflater, parent, listener)
            R.layout.pyp_search_no_result->NoResultViewHolder.create(context, inflater, parent)
            else -> null
        }!!
    }
}
