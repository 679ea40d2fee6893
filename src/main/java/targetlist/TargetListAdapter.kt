/*
 * Shows a mixed list of target rows and a more row in a RecyclerView, with DiffUtil updates driven
 * by TargetDiffCallback. getItemViewType turns each item's class into a layout resource id, and
 * onCreateViewHolder turns that id back into a holder. onBindViewHolder then dispatches by holder
 * class, so all three mappings must agree when a new item type is added.
 */
package targetlist

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.dashboard.targets.MoreExamsViewHolder
import app.examscreen.OnItemActionListener
import app.ui.util.ContextCallback
import com.dornerio.tbapp.models.dashboard.userTargets.UserTargetDetails
import com.dornerio.tbapp.models.onboarding.Target
import com.dornerio.tbapp.models.students.StudentTarget
import com.dornerio.tbapp.models.viewType.StudentTargetsMoreViewType
import exam.targets.ui.DashboardTargetViewHolder
import exam.targets.ui.TargetViewHolder

class TargetListAdapter(
    private val context: Context,
    private val isSelectable: Boolean,
    private val examScreenListener: OnItemActionListener,
    private val itemActions: ContextCallback?
) :
    ListAdapter<Any, RecyclerView.ViewHolder>(
        TargetDiffCallback()
    ) {

    /**
     * Made public so TargetItemDecoration can read the item behind an adapter position.
     */
    public override fun getItem(position: Int): Any {
        return super.getItem(position)
    }

    /**
     * StudentTarget and UserTargetDetails share the dashboard layout id and therefore one holder
     * type. An item of any other class leaves null, and the !! throws a NullPointerException.
     */
    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        val item = getItem(position)
        return when {
            item is StudentTarget -> {
                DashboardTargetViewHolder.layoutResId
            }
            item is UserTargetDetails -> {
                DashboardTargetViewHolder.layoutResId
            }
            item is Target || item is com.dornerio.tbapp.models.common.Target -> {
                TargetViewHolder.factory.layoutResId
            }
            item is StudentTargetsMoreViewType -> {
                MoreExamsViewHolder.factory.layoutRes
            }
            else -> null
        }!!
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when {
            // Only the dashboard holder receives the listeners; TargetViewHolder gets just the
            // item, and MoreExamsViewHolder binds without it.
            holder is DashboardTargetViewHolder -> {
                holder.bind(item, examScreenListener, itemActions)
            }
            holder is TargetViewHolder -> {
                holder.bind(item)
            }
            holder is MoreExamsViewHolder -> {
                holder.bind()
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        // Ids are matched in written order, so if two layout ids were equal the first branch would
        // win. An id not listed here reaches the !! below and throws.
        val holder = when (viewType) {
            DashboardTargetViewHolder.layoutResId -> {
                DashboardTargetViewHolder.create(context, inflater, parent)
            }
            MoreExamsViewHolder.factory.layoutRes -> {
                MoreExamsViewHolder.factory.create(inflater, parent)
            }
            TargetViewHolder.factory.layoutResId -> {
                TargetViewHolder.factory.create(context, inflater, parent)
            }
            else -> {
                null
            }
        }
        return holder!!
    }
}
