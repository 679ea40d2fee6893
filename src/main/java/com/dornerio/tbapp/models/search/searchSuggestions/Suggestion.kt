package com.dornerio.tbapp.models.search.searchSuggestions

import com.google.gson.annotations.SerializedName

/**
 * One suggested query. searchedText and suggestionClickedPosition are kept locally: the text typed
 * when it was shown and its row, for click tracking.
 */
data class Suggestion(
    @SerializedName("query")
    val query: String?
) {
    var searchedText: String? = null
    var suggestionClickedPosition: Int = 0
}
