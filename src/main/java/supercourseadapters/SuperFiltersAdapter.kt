/*
 * Shows each tag's titles in a row inflated from item_filter_layout, in bold when the tag is
 * selected. A tap passes the tag, the adapter's type and the row's position to the view model's
 * onFilterClicked. Items must be TagStats, because binding casts them.
 */
package supercourseadapters

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.course.decor.SuperSelvoLiaViewModel
import app.weldafen.EqualityDiffCallback
import com.dornerio.tbapp.models.tb_super.tag_stats.TagStats
import com.dornerio.tbapp.tb_super.R

/** The strip of course tags; the selected one is bold, and a tap shows that tag's courses. */
class SuperFiltersAdapter(
    private val viewModel: SuperSelvoLiaViewModel,
    private val type: String,
) : ListAdapter<Any, SuperFiltersAdapter.FilterViewHolder>(EqualityDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FilterViewHolder =
        FilterViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_filter_layout, parent, false))

    override fun onBindViewHolder(holder: FilterViewHolder, position: Int) {
        holder.bind(getItem(position) as TagStats)
    }

    /**
     * Inner, so each holder can reach the adapter's view model and type.
     */
    inner class FilterViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val titleView: TextView = itemView.findViewById(R.id.filter_title)

        fun bind(tag: TagStats) {
            titleView.text = tag.titles
            titleView.setTypeface(null, if (tag.isSelected) Typeface.BOLD else Typeface.NORMAL)
            // bindingAdapterPosition is read at tap time, not at bind time, so it follows moved
            // rows. It is RecyclerView.NO_POSITION (-1) while the row is being removed.
            itemView.setOnClickListener { viewModel.onFilterClicked(tag, type, bindingAdapterPosition) }
        }
    }
}
