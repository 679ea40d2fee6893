/*
 * Inflates the chip layout for an unpicked category and binds it with the shared bindCategory
 * helper, the same helper the picked chip uses. Both chips therefore set the title and report a
 * tap the same way, and only the layout differs between them.
 */
package viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.livetest.ongoing.LivePanelClickListener
import com.dornerio.tbapp.base_test_series.livePanel.fragments.onGoingDalbeNex.Category
import com.dornerio.tbapp.base_test_series_module.R

/** An exam category chip not picked; a tap loads that category's live tests. */
class UnselectedCategoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * The layout must contain category_name_tv; findViewById looks it up once per holder here.
     */
    private val title: TextView = itemView.findViewById(R.id.category_name_tv)

    /**
     * The tap reads bindingAdapterPosition when it happens, not at bind time, so the reported
     * position stays current after the list shifts.
     */
    fun bind(item: Category, listener: LivePanelClickListener) {
        bindCategory(this, title, item, listener)
    }

    companion object {
        fun create(inflater: LayoutInflater, parent: ViewGroup): UnselectedCategoryViewHolder =
            UnselectedCategoryViewHolder(inflater.inflate(R.layout.unselected_exam_category_item, parent, false))
    }
}
