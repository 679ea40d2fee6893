/*
 * Shows a list of mixed items in a RecyclerView, diffing updates with ItemDiffCallback. A
 * TargetGroupItemsViewType item uses its layout resource id as view type, which onCreateViewHolder
 * maps back to a TargetGroupViewHolder sharing the ExamCategoriesViewModel.
 */
package app.onboarding.examcategories

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.onboarding2.ItemDiffCallback
import app.onboarding.targetgroups.TargetGroupViewHolder
import com.dornerio.tbapp.models.onboarding.models.TargetGroupItemsViewType
import com.dornerio.tbapp.onboarding.R

class TargetGroupAdapter(private val context: Context, private val viewModel: ExamCategoriesViewModel) : ListAdapter<Any, RecyclerView.ViewHolder>(ItemDiffCallback()) {
    /**
     * Made public so code outside the adapter can read the item at a position.
     */
    public override fun getItem(position: Int): Any {
        return super.getItem(position)
    }

    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        val item = getItem(position)

        // Any other item type gets view type 0, which onCreateViewHolder has no branch for.
        val index = when (item) {
            is TargetGroupItemsViewType -> R.layout.target_group_horizontal_item
            else -> 0
        }
        return index
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)

        // Holders of other types are left unbound.
        when (holder) {
            is TargetGroupViewHolder -> holder.bind(item = item as TargetGroupItemsViewType)
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        val holder: RecyclerView.ViewHolder? = when (viewType) {
            R.layout.target_group_horizontal_item -> TargetGroupViewHolder.create(context,inflater, parent, viewModel)
            else -> null
        }
        // For any view type but the layout id, holder is null and the !! throws a
        // NullPointerException.
        return holder!!
    }
}
