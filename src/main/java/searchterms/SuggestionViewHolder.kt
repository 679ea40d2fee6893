/*
 * Shows a suggestion's query text and hands the suggestion to the given listener when the row is
 * tapped. layoutId is also the view type SearchTermListAdapter uses to pick this holder. create
 * inflates the row through data binding without attaching it.
 */
package searchterms

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.search.binding.SearchSuggestionItemBinding
import com.dornerio.tbapp.models.search.searchSuggestions.Suggestion
import com.dornerio.tbapp.search.R
import listener.SuggestionClickListener

/**
 * A suggestion for the typed text; a tap hands it to the listener.
 */
class SuggestionViewHolder(private val binding: SearchSuggestionItemBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(suggestion: Suggestion, listener: SuggestionClickListener) {
        binding.suggestionText.text = suggestion.query
        // Replaced on each bind, so a recycled row reports the suggestion it now shows.
        binding.root.setOnClickListener { listener.onSuggestionClicked(suggestion) }
    }

    companion object {
        val layoutId = R.layout.search_suggestion_item

        fun create(inflater: LayoutInflater, parent: ViewGroup): SuggestionViewHolder {
            val binding = DataBindingUtil.inflate<SearchSuggestionItemBinding>(inflater, layoutId, parent, false)
            return SuggestionViewHolder(binding)
        }
    }
}
