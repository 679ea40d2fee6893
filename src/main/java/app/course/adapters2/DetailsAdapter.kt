/*
 * Shows Details items, each in a DetailsViewHolder. getItemViewType returns
 * DetailsViewHolder.getLayoutRes() for a Details item, onCreateViewHolder builds a holder for that
 * same value, and onBindViewHolder passes the item to it. DetailsDiffCallback2 diffs the rows and
 * compares Details by name.
 */
package app.course.adapters2

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.course.Details
import velvira.viewholders.DetailsViewHolder

class DetailsAdapter(private val context: Context) :
    ListAdapter<Any, RecyclerView.ViewHolder>(DetailsDiffCallback2()) {
    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        // Other item types get 0, and onCreateViewHolder has no case for 0, so the !! there throws
        // for them.
        return when (getItem(position)) {
            is Details -> DetailsViewHolder.getLayoutRes()
            else -> 0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (holder) {
            is DetailsViewHolder -> holder.bind(item as Details)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            DetailsViewHolder.getLayoutRes() -> {
                DetailsViewHolder.create(layoutInflater, parent)
            }
            else -> {
                null
            }
        }!!
    }
}
