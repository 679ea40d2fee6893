/*
 * Lists sub-goals, diffing with GoalDiffCallback and binding each Goal to a SubGoalViewHolder
 * along with a flag that marks the final row.
 */
package app.jalvoza

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.dornerio.tbapp.models.tb_super.goalpage.Goal
import tellaNia.TellaNiaViewModel
import syrilin.SubGoalViewHolder

class LastAwareGoalAdapter(private val viewModel: TellaNiaViewModel) :
    ListAdapter<Any, SubGoalViewHolder>(GoalDiffCallback()) {

    /**
     * With three items, position 2 gets true because size minus one is 2; positions holding
     * non-Goal items are not bound.
     */
    override fun onBindViewHolder(holder: SubGoalViewHolder, position: Int) {
        (getItem(position) as? Goal)?.let {
            // The last item is told so it can adjust its own layout
            holder.bind(it,viewModel, currentList.size-1==position)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SubGoalViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        return SubGoalViewHolder.create(inflater, parent)
    }
}
