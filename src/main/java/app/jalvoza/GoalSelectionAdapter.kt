/*
 * Extends the base goals adapter with five extra row kinds for goal selection and search: category
 * lists, goal cards, search errors, category wrappers and a cant-find row. getItemViewType maps
 * each item's class to a view type, onCreateViewHolder maps that type to a holder, and
 * onBindViewHolder matches on the holder's class to cast the item and bind it. Anything unmatched
 * at each of these three steps is handed to the base adapter.
 */
package app.jalvoza

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.tb_super.goalSelection.GoalCard
import com.dornerio.tbapp.models.tb_super.goalpage.GoalsByCategory
import com.dornerio.tbapp.models.tb_super.goalpage.GoalsCategoryWrapper
import com.dornerio.tbapp.models.tb_super.search.CantFindGoal
import com.dornerio.tbapp.models.tb_super.search.GoalSearchErrorModel
import com.dornerio.tbapp.tb_super.goalsearch.SearchGoalActivity
import goal.selection.GoalViewHolder
import goals.GoalsAdapter
import tellaNia.TellaNiaViewModel
import search.SearchErrorViewHolder
import syrilin.CantFindGoalViewHolder
import syrilin.PopularGoalsParentViewHolder
import syrilin.DalleLixCategoriesViewHolder

class GoalSelectionAdapter(private val context: Context, private val viewModel: TellaNiaViewModel) :
    GoalsAdapter(viewModel) {

    /**
     * Returns the constructor's view model, so the binds below use the same instance that was
     * given to the base adapter.
     */
    override fun getViewModel(): TellaNiaViewModel {
        return viewModel
    }

    /**
     * These numbers must differ from every view type the base adapter returns, or
     * onCreateViewHolder would build one of these holders for a base item.
     */
    private val categoryViewType = 1
    private val goalCardViewType = 2
    private val errorViewType = 3
    private val wrapperViewType = 4
    private val cantFindViewType = 5


    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return when {
            item is GoalsByCategory ->
                categoryViewType

            // Goal cards get their own view type only on the search screen
            item is GoalCard && (context is SearchGoalActivity) ->
                goalCardViewType

            item is GoalSearchErrorModel ->
                errorViewType

            item is GoalsCategoryWrapper ->
                wrapperViewType

            item is CantFindGoal ->
                cantFindViewType

            else -> super.getItemViewType(position)
        }
    }

    /**
     * Binding follows the holder's class, so the item at this position must be the class its view
     * type came from; the as casts throw on a mismatch, while the as? cast for categories passes
     * null to the holder instead.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (holder) {
            is DalleLixCategoriesViewHolder ->
                holder.bind(item as? GoalsByCategory, getViewModel())

            is GoalViewHolder ->
                holder.bind((item as GoalCard))

            is SearchErrorViewHolder ->
                holder.bind(item as GoalSearchErrorModel)

            is PopularGoalsParentViewHolder ->
                holder.bind((item as GoalsCategoryWrapper), getViewModel())

            else -> super.onBindViewHolder(holder, position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            categoryViewType ->
                DalleLixCategoriesViewHolder.create(inflater, parent)


            goalCardViewType ->
                GoalViewHolder.create(inflater, parent)

            errorViewType ->
                SearchErrorViewHolder.create(inflater, parent)

            wrapperViewType ->
                PopularGoalsParentViewHolder.create(inflater, parent)

            // No case in onBindViewHolder matches this holder, so it is bound by the base
            // adapter's onBindViewHolder.
            cantFindViewType ->
                CantFindGoalViewHolder.create(inflater, parent)

            else ->
                super.onCreateViewHolder(parent, viewType)
        }
    }
}
