/*
 * Shows search terms in a ListAdapter diffed by SearchTermDiffCallback. Every item reports the
 * super_search_term_item layout as its view type, so onCreateViewHolder always builds a
 * SearchTermViewHolder, and binding casts each item to SuperSearchTerm.
 */
package search.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.models.search.SearchTerm
import com.dornerio.tbapp.models.search.SuperSearchTerm
import com.dornerio.tbapp.search.R
import app.ui.components.EmptyItemViewHolder

class SearchTermListAdapter : ListAdapter<Any, RecyclerView.ViewHolder>(SearchTermDiffCallback()) {
    override fun getItemViewType(position: Int): Int {
        super.getItemViewType(position)
        val table = getItem(position)
        // Both branches return the same layout, so items that are not a SearchTerm still get this
        // view type.
        return when (table) {
            is SearchTerm -> R.layout.super_search_term_item
            else -> R.layout.super_search_term_item
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val table = getItem(position)
        // Holders of any other class are left unbound.
        when (holder) {
            is SearchTermViewHolder -> {
                (holder as SearchTermViewHolder).bind(table as SuperSearchTerm)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            R.layout.super_search_term_item -> SearchTermViewHolder.Companion.create(
                layoutInflater,
                parent
            )
            else -> EmptyItemViewHolder.Companion.create(parent)
        }
    }
}
