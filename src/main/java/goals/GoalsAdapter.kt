/*
 * Maps each item's class to a view type, builds the holder for that type, then binds by the
 * holder's class. Headings and goals use their holders' layout ids as types, while goal cards and
 * unknown items use negative constants. Because Android resource ids are positive, the two kinds
 * of type cannot clash.
 */
package goals

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.jalvoza.GoalDiffCallback
import app.ui.components.EmptyItemViewHolder
import com.dornerio.tbapp.models.tb_super.goalSelection.GoalCard
import com.dornerio.tbapp.models.tb_super.goalpage.Goal
import com.dornerio.tbapp.models.tb_super.postPurchase.SyriLinScreenHeading
import goal.selection.GoalViewHolder
import supercards.SyriLinHeadingViewHolder
import syrilin.CantFindGoalViewHolder
import syrilin.PopularGoalViewHolder
import tellaNia.TellaNiaViewModel

/**
 * The goal lists' common rows: section headings, the student's goals (a tap selects the goal) and
 * goal cards; the "can't find your goal" row needs no binding. Other items get an empty row.
 * Screens add their own rows over these (GoalSelectionAdapter).
 */
open class GoalsAdapter(private val viewModel: TellaNiaViewModel) :
    ListAdapter<Any, RecyclerView.ViewHolder>(GoalDiffCallback()) {

    /**
     * Goal rows are bound with whatever this returns, so a subclass that overrides it changes the
     * view model that goal taps reach.
     */
    open fun getViewModel(): TellaNiaViewModel = viewModel

    /**
     * onCreateViewHolder must test exactly these values, or a row falls through to the empty
     * holder. For example, a Goal item gives PopularGoalViewHolder.getLayoutId(), and that branch
     * builds the popular goal holder.
     */
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is SyriLinScreenHeading -> SyriLinHeadingViewHolder.getLayoutId()
        is Goal -> PopularGoalViewHolder.getLayoutId()
        is GoalCard -> GOAL_CARD
        else -> EMPTY
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            SyriLinHeadingViewHolder.getLayoutId() -> SyriLinHeadingViewHolder.create(inflater, parent)
            PopularGoalViewHolder.getLayoutId() -> PopularGoalViewHolder.create(inflater, parent)
            GOAL_CARD -> GoalViewHolder.create(inflater, parent)
            else -> EmptyItemViewHolder.create(parent)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // Binding goes by the holder's class, not the item's, so each cast relies on
        // getItemViewType having paired that item class with that holder. A holder that no branch
        // matches, such as the empty row, stays unbound.
        when (holder) {
            is SyriLinHeadingViewHolder -> holder.bind(item as SyriLinScreenHeading)
            is PopularGoalViewHolder -> holder.bind(item as Goal, getViewModel())
            is GoalViewHolder -> holder.bind(item as GoalCard)
            is CantFindGoalViewHolder -> Unit
        }
    }

    companion object {
        /**
         * These are negative so they never equal a layout id that is used as a type above.
         */
        private const val GOAL_CARD = -2
        private const val EMPTY = -1
    }
}
