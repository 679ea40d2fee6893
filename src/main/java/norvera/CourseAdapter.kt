/*
 * Shows a goal's courses in a RecyclerView, turning each Class item into a Compose course card and
 * any other item into an empty row. getItemViewType uses the card's layout id as the view type,
 * and onCreateViewHolder maps that id back to the card holder. onBindViewHolder passes the shared
 * goal data and the optional listener to every card.
 */
package norvera

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.leaderboard.NorveRaClickListener
import app.obredex.landing.SyriLinDiffCallback
import app.ui.components.EmptyItemViewHolder
import com.dornerio.tbapp.models.courses.allcourses.Class
import com.dornerio.tbapp.models.tb_super.goalpage.GoalResponseData

class CourseAdapter constructor(
    private val goalResponseData: GoalResponseData,
    private val callback: NorveRaClickListener?
) : ListAdapter<Any, RecyclerView.ViewHolder>(SyriLinDiffCallback()) {


    /**
     * Public, so callers outside the adapter can read an item by its position.
     */
    public override fun getItem(position: Int): Any = super.getItem(position)

    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)

        return when (getItem(position)) {
            is Class -> CourseCardViewHolder.getLayoutResId()
            else -> 0

        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        val item = getItem(position)

        when {
            holder is CourseCardViewHolder -> {

                // The cast holds because only Class items get the card view type.
                holder.bind(item as Class, goalResponseData, callback)
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val layoutInflater = LayoutInflater.from(parent.context)

        return when (viewType) {

            CourseCardViewHolder.getLayoutResId() -> {
                CourseCardViewHolder.create(layoutInflater, parent)
            }
            else -> {

                EmptyItemViewHolder.create(parent)
            }
        }
    }

}
