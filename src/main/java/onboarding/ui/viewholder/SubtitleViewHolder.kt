/*
 * Shows a section heading row. create inflates the layout, the title view is found once per
 * holder, and bind copies the item's title into it.
 */
package onboarding.ui.viewholder

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.onboarding.R
import onboarding.ui.model.SectionTitleItem

/** A section heading row of the exam category list. */
class SubtitleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * Found once here and reused across rebinds of the recycled holder.
     */
    private val title: TextView = itemView.findViewById(R.id.title)

    fun bind(item: SectionTitleItem) {
        title.text = item.title
    }

    companion object {
        /**
         * Not attached to parent, because RecyclerView attaches the row itself.
         */
        fun create(context: Context, inflater: LayoutInflater, parent: ViewGroup): SubtitleViewHolder =
            SubtitleViewHolder(inflater.inflate(R.layout.exam_item_section_title, parent, false))
    }
}
