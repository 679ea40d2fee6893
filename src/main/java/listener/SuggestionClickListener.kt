package listener

import com.dornerio.tbapp.models.search.searchSuggestions.Suggestion

/** What a search suggestion row asks of its screen when it is tapped. */
interface SuggestionClickListener {
    fun onSuggestionClicked(suggestion: Suggestion)
}
