/*
 * Binds a row that lays out a category's goals as a two-column staggered grid of popular-goal
 * cards. Each bind first has setupAdapter build a new GoalAdapter for the inner list, then submits
 * the category's goals to it. JalvoZaItemDecoration on the inner list adds the card spacing and
 * looks items up through that GoalAdapter.
 */
package syrilin

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.databinding.PopularGoalsParentBinding
import app.jalvoza.GoalAdapter
import com.dornerio.tbapp.models.tb_super.goalpage.GoalsCategoryWrapper
import com.dornerio.tbapp.tb_super.R
import tellaNia.TellaNiaViewModel

class PopularGoalsParentViewHolder(
        private val binding: PopularGoalsParentBinding
) : RecyclerView.ViewHolder(binding.root) {

    companion object Factory {
        private val LAYOUT_RES = R.layout.item_popular_goals_parent
        fun create(inflater: LayoutInflater, parent: ViewGroup): PopularGoalsParentViewHolder {
            return PopularGoalsParentViewHolder(DataBindingUtil.inflate(inflater, getLayoutId(), parent, false))
        }

        fun getLayoutId(): Int {
            return LAYOUT_RES
        }
    }

    private var recyclerView: RecyclerView? = null
    private var adapter: GoalAdapter? = null

    private fun setupAdapter(model: TellaNiaViewModel) {
        // Two spans with vertical scrolling; the staggered grid lets cards of different heights
        // pack into columns without lining up in rows.
        val layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        adapter = GoalAdapter(model)
        binding.rvGoals.apply {
            this.layoutManager = layoutManager
            this.adapter = this@PopularGoalsParentViewHolder.adapter
            // The count check keeps a single JalvoZaItemDecoration even when setupAdapter runs
            // again for a rebind.
            if (itemDecorationCount == 0) addItemDecoration(JalvoZaItemDecoration())
        }
    }

    fun bind(categoryWrapper: GoalsCategoryWrapper?, model: TellaNiaViewModel) {
        // A null wrapper leaves the row with whatever it showed before.
        val category = categoryWrapper ?: return

        if (recyclerView == null) setupAdapter(model)
        // The goals come from the wrapper's goalsByCategory and go to the adapter that
        // setupAdapter has just built.
        adapter?.submitList(category.goalsByCategory.goals)
    }
}
