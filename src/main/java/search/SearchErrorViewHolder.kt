/*
 * Shows the goal search's error row: create inflates the row, and bind copies the model's title
 * and subtitle into its two text views.
 */
package search

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.tb_super.search.GoalSearchErrorModel
import com.dornerio.tbapp.tb_super.R

/** The goal search's "nothing found" row: its title and the line under it. */
class SearchErrorViewHolder(view: LinearLayout) : RecyclerView.ViewHolder(view) {

    private val title: TextView = view.findViewById(R.id.search_error_title)
    private val subtitle: TextView = view.findViewById(R.id.search_error_subtitle)

    fun bind(model: GoalSearchErrorModel) {
        title.text = model.title
        subtitle.text = model.subtitle
    }

    companion object {
        /**
         * The row's root must be a LinearLayout, or the cast throws. It is inflated unattached, as
         * RecyclerView requires.
         */
        fun create(inflater: LayoutInflater, parent: ViewGroup): SearchErrorViewHolder =
            SearchErrorViewHolder(inflater.inflate(R.layout.item_goal_search_error, parent, false) as LinearLayout)
    }
}
