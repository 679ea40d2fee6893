/*
 * Lists recent previous-year-paper search terms and turns a tap into a search-term event on the
 * default EventBus. The diff callback decides row identity by curTime. Each bind sets a click
 * listener that captures the term being bound.
 */
package searchterms

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.dornerio.tbapp.R
import com.dornerio.tbapp.models.search.PypSearchTerm
import com.dornerio.tbapp.models.search.SearchTerm
import de.greenrobot.event.EventBus
import searchevents.SearchTermClickedEvent

/**
 * The recent previous year paper searches (pyp_search_term_item rows); a tap posts
 * SearchTermClickedEvent with the term, which the search screen searches again.
 */
class SearchTermAdapter : ListAdapter<PypSearchTerm, SearchTermAdapter.TermViewHolder>(TermDiff()) {

    class TermViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val termText: TextView = view.findViewById(R.id.pyp_search_term_text)

        fun bind(term: PypSearchTerm) {
            termText.text = term.term
            itemView.setOnClickListener {
                // The paper term is copied into a SearchTerm with the same time, text and pages,
                // because the event carries only that type.
                EventBus.getDefault().post(SearchTermClickedEvent(SearchTerm(term.curTime, term.term, term.pages)))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TermViewHolder =
        TermViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.pyp_search_term_item, parent, false))

    override fun onBindViewHolder(holder: TermViewHolder, position: Int) = holder.bind(getItem(position))

    private class TermDiff : DiffUtil.ItemCallback<PypSearchTerm>() {
        // Two terms with the same curTime are the same row; if equals finds the rest different,
        // the row is updated in place.
        override fun areItemsTheSame(oldItem: PypSearchTerm, newItem: PypSearchTerm) = oldItem.curTime == newItem.curTime
        override fun areContentsTheSame(oldItem: PypSearchTerm, newItem: PypSearchTerm) = oldItem == newItem
    }
}
