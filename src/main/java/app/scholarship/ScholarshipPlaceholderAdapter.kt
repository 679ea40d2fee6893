/*
 * Lists plain String entries as win placeholder rows; the layout id serves as the view type,
 * linking getItemViewType, onCreateViewHolder and onBindViewHolder.
 */
package app.scholarship

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.dornerio.tbapp.scholarship_module.R

import app.scholarship.viewholders.ScholarshipWinPlaceholderViewHolder

class ScholarshipPlaceholderAdapter : ListAdapter<Any, RecyclerView.ViewHolder>(ScholarshipDetailDiffCallback()) {

    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        // Only String items get a real view type; anything else maps to 0.
        return when (getItem(position)) {
            is String -> R.layout.scholarship_test_win_placeholder_item
            else -> 0
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // The cast holds because this holder type is only ever created for String items.
        when (holder) {
            is ScholarshipWinPlaceholderViewHolder -> holder.bind(item as String)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val inflater = LayoutInflater.from(parent.context)
        // Type 0 has no branch, so null reaches the !! and a NullPointerException is thrown.
        return when (viewType) {
            R.layout.scholarship_test_win_placeholder_item -> ScholarshipWinPlaceholderViewHolder.create(inflater, parent)
            else -> null
        }!!
    }
}
