/*
 * Shows a list of mixed items in which only DoubtCategory entries are drawn with their own layout;
 * any other item gets an EmptyItemViewHolder. The view type is the layout resource id itself, so
 * onCreateViewHolder can inflate straight from it. Item changes are diffed by
 * DoubtCategoryDiffCallback. Taps are reported to the listener as a position, and the caller looks
 * the item up.
 */
package doubt.category

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.components.EmptyItemViewHolder
import com.dornerio.tbapp.doubt.R
import com.dornerio.tbapp.doubt.addDoubtCategory.model.DoubtCategory
import databinding.ItemDoubtCategoryBinding

class DoubtCategoryAdapter(private val listener: OnCategoryClickListener)
    : ListAdapter<Any, RecyclerView.ViewHolder>(DoubtCategoryDiffCallback()) {

    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        // A DoubtCategory maps to item_doubt_category, and every other item maps to -1, which
        // onCreateViewHolder sends to the else branch.
        return getItem(position).run {
            when (this) {
                is DoubtCategory -> R.layout.item_doubt_category
                else -> -1
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holders of other types are not bound at all.
        when(holder) {
            is DoubtCategoryViewHolder -> holder.bindData(getItem(position) as DoubtCategory, listener)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            R.layout.item_doubt_category -> run {
                // viewType is passed as the layout to inflate, which works only because
                // getItemViewType returns a layout id.
                val binding = DataBindingUtil.inflate<ItemDoubtCategoryBinding>(inflater, viewType, parent, false)
                DoubtCategoryViewHolder(binding)
            }
            else -> EmptyItemViewHolder.create(parent)
        }
    }

    /**
     * Only the adapter position is passed, not the item itself.
     */
    interface OnCategoryClickListener {
        fun onCategoryClick(position: Int)
    }
}
