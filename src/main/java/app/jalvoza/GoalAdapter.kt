/*
 * Lists goals in a RecyclerView, diffing updates with GoalDiffCallback and binding each Goal item
 * to a PopularGoalViewHolder together with the shared view model.
 */
package app.jalvoza

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.dornerio.tbapp.models.tb_super.goalpage.Goal
import tellaNia.TellaNiaViewModel
import syrilin.PopularGoalViewHolder

class GoalAdapter(private val viewModel: TellaNiaViewModel) :
    ListAdapter<Any, PopularGoalViewHolder>(GoalDiffCallback()) {

    /**
     * Items that are not Goal are skipped, so no bind happens for that position.
     */
    override fun onBindViewHolder(holder: PopularGoalViewHolder, position: Int) {
        (getItem(position) as? Goal)?.let {
            holder.bind(it,viewModel)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PopularGoalViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return PopularGoalViewHolder.create(inflater, parent)
    }

    /**
     * Widens ListAdapter's protected getItem to public so callers outside the adapter can read an
     * item by position.
     */
    public override fun getItem(position: Int): Any {
        return super.getItem(position)
    }
}
