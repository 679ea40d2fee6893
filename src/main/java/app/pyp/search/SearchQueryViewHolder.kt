/*
 * A RecyclerView row that shows the text of one search query: create inflates the
 * onboarding_search_item layout, and bind puts the query into its text view.
 */
package app.pyp.search

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.tests.pypSubmodule.SearchQuery
import com.dornerio.tbapp.ui.R

/** The term a paper search was made with, shown when it found nothing. */
class SearchQueryViewHolder(view: View) : RecyclerView.ViewHolder(view) {

    fun bind(item: SearchQuery) {
        // The text view is looked up again on every bind instead of being kept in a field.
        itemView.findViewById<TextView>(R.id.search_query_text).text = item.query
    }

    companion object {
        /**
         * Inflated with attachToRoot false because RecyclerView attaches rows itself; the parent
         * only supplies the layout parameters.
         */
        fun create(context: Context, inflater: LayoutInflater, parent: ViewGroup) =
            SearchQueryViewHolder(inflater.inflate(R.layout.onboarding_search_item, parent, false))
    }
}
