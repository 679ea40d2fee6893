package com.dornerio.tbapp.models.search.searchSuggestions

import com.google.gson.annotations.SerializedName

/**
 * The suggestions for a typed term. The list and its entries may both be null.
 */
data class SearchSuggestionsResponse(
    @SerializedName("data")
    val data: Data?
) {
    data class Data(
        @SerializedName("suggestions")
        val suggestions: List<Suggestion?>?
    )
}
