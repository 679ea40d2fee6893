package viewholders

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.livetest.ongoing.LivePanelClickListener
import com.dornerio.tbapp.base_test_series_module.R

/**
 * The chip after the exam categories. The listener has no call that opens more categories (the page
 * opens its exam filter itself), so the chip only shows.
 */
class MoreCategoriesViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    fun bind(listener: LivePanelClickListener) {
    }

    companion object {
        fun create(inflater: LayoutInflater, parent: ViewGroup): MoreCategoriesViewHolder =
            MoreCategoriesViewHolder(inflater.inflate(R.layout.more_categories_item, parent, false))
    }
}
