package com.dornerio.tbapp.models.search

/**
 * A search result was opened: which search, which product (id and name), the page of the search
 * it was on (category), its position in the list and the kind of result.
 */
data class SearchClickedEvent(
    val searchId: String?,
    val prodId: String?,
    val prodName: String?,
    val category: String?,
    val position: Int,
    val type: String
)
