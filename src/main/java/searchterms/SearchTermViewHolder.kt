/*
 * Shows one recent search term through data binding and, on a tap, posts SearchTermClickedEvent
 * with that term on the default EventBus. create inflates the row unattached. layoutId doubles as
 * this row's view type in SearchTermListAdapter.
 */
package searchterms

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.search.binding.SearchTermItemBinding
import com.dornerio.tbapp.models.search.SearchTerm
import com.dornerio.tbapp.search.R
import de.greenrobot.event.EventBus
import searchevents.SearchTermClickedEvent

/**
 * A recent search term; a tap posts SearchTermClickedEvent.
 */
class SearchTermViewHolder(private val binding: SearchTermItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(term: SearchTerm) {
        binding.setTerm(term)
        // Set on every bind because holders are reused, so a tap posts the term bound last.
        binding.root.setOnClickListener { EventBus.getDefault().post(SearchTermClickedEvent(term)) }
    }

    companion object {
        val layoutId = R.layout.search_term_item

        fun create(inflater: LayoutInflater, parent: ViewGroup): SearchTermViewHolder {
            val binding = DataBindingUtil.inflate<SearchTermItemBinding>(inflater, layoutId, parent, false)
            return SearchTermViewHolder(binding)
        }
    }
}
