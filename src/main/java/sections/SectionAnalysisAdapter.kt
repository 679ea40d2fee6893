/*
 * Shows sections as selectable text chips, takes list updates through ListAdapter diffing and
 * sends each tap to the click listener. Items are typed Any, but binding casts each one to
 * SectionData.
 */
package sections

import android.content.Context
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.tests.solutions.questionsResponse.model.SectionData
import section.SectionClickListener

/**
 * The section picker of a section's comparison graph: a chip a section, the chosen one selected;
 * a tap hands the section's id and place to the listener.
 */
class SectionAnalysisAdapter(
    private val context: Context,
    private val sectionClickListener: SectionClickListener
) : ListAdapter<Any, RecyclerView.ViewHolder>(object : DiffUtil.ItemCallback<Any>() {
    /**
     * Only two SectionData items with equal ids match, so items of any other type are never
     * treated as the same item.
     */
    override fun areItemsTheSame(old: Any, new: Any) = old is SectionData && new is SectionData && old.id == new.id
    /**
     * Only title and selection are compared, the two values a chip shows.
     */
    override fun areContentsTheSame(old: Any, new: Any) =
        old is SectionData && new is SectionData && old.title == new.title && old.isSelected == new.isSelected
}) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The padding values are raw pixels, not dp.
        val chip = TextView(context).apply { setPadding(24, 12, 24, 12) }
        return object : RecyclerView.ViewHolder(chip) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // An item that is not SectionData makes this cast throw ClassCastException.
        val section = getItem(position) as SectionData
        (holder.itemView as TextView).apply {
            text = section.title
            isSelected = section.isSelected
            // The position is read at tap time, so it stays correct after moves without a rebind.
            // It is NO_POSITION (-1) if the item was removed.
            setOnClickListener { sectionClickListener.onSectionClick(section.id, holder.bindingAdapterPosition) }
        }
    }
}
