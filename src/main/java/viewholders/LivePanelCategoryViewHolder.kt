package viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.livetest.ongoing.LivePanelClickListener
import com.dornerio.tbapp.base_test_series.livePanel.fragments.onGoingDalbeNex.Category
import com.dornerio.tbapp.base_test_series_module.R

/**
 * The picked exam category chip of the ongoing-tests page; a tap loads the category's live tests
 * again.
 */
class LivePanelCategoryViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val title: TextView = itemView.findViewById(R.id.category_name_tv)

    fun bind(item: Category, listener: LivePanelClickListener) {
        bindCategory(this, title, item, listener)
    }

    object LivePanelCategoryViewHolderFactory {
        fun create(inflater: LayoutInflater, parent: ViewGroup): LivePanelCategoryViewHolder =
            LivePanelCategoryViewHolder(inflater.inflate(R.layout.selected_exam_category_item, parent, false))
    }
}

/** A category chip's title, and its tap: the category's tests (by id), the category kept by title. */
internal fun bindCategory(holder: RecyclerView.ViewHolder, title: TextView, item: Category, listener: LivePanelClickListener) {
    title.text = item.title
    holder.itemView.setOnClickListener {
        listener.categoriesClicked(item.id, holder.bindingAdapterPosition, item.title)
    }
}
