/*
 * Feeds a RecyclerView a mixed list of subject rows and heading rows. Each item's layout id
 * doubles as its view type, so getItemViewType and onCreateViewHolder agree on the same two ids.
 * onBindViewHolder then casts the item according to the holder's kind. Unknown items fall back to
 * the subject layout, so they must be DoubtSubjectItem or the cast fails.
 */
package doubt

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.doubt.filter.DoubtSelectionListener
import appreciation.HeadingViewHolder
import com.dornerio.tbapp.doubt.R
import com.dornerio.tbapp.models.dnd.DoubtSubjectItem
import com.dornerio.tbapp.models.viewType.HeadingItemViewType

internal class DoubtAdapter(
    private val listener: DoubtSelectionListener
) : ListAdapter<Any, RecyclerView.ViewHolder>(DoubtDiffCallback()) {

    /**
     * Made public so callers outside the adapter can read an item by position.
     */
    public override fun getItem(position: Int): Any {
        return super.getItem(position)
    }

    override fun getItemViewType(position: Int): Int {
        return when (val item = getItem(position)) {
            is DoubtSubjectItem -> R.layout.doubt_subject_item
            is HeadingItemViewType -> R.layout.item_heading
            else -> R.layout.doubt_subject_item
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)

        if(holder is DoubtSubjectViewHolder) {
            holder.bind(item as DoubtSubjectItem, listener)
        }
        else if(holder is HeadingViewHolder) {
            holder.bind(item as HeadingItemViewType)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)

        // The else branch is not reached for types from getItemViewType, which returns only the
        // two layouts handled here.
        return when (viewType) {
            R.layout.doubt_subject_item -> {
                DoubtSubjectViewHolder.FACTORY.create(layoutInflater, parent)
            }
            R.layout.item_heading -> {
                HeadingViewHolder.create(parent, layoutInflater)
            }
            else -> {
                null
            }
        }!!
    }
}
