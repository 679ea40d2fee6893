package com.dornerio.tbapp.models.galveVan.request

/**
 * A search request. The super search screen asks for a query within a goal's exam; the user
 * library pages through a term with skip and limit.
 */
data class SearchRequest(
    val query: String = "",
    val parentExamId: String? = null,
    val term: String = "",
    val skip: Int = 0,
    val limit: Int = 10
)
