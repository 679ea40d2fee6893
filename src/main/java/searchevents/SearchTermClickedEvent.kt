package searchevents

import com.dornerio.tbapp.models.search.SearchTerm

/**
 * Posted on the event bus when a recent search term is tapped; the search screen searches it again.
 */
class SearchTermClickedEvent(val searchTerm: SearchTerm)
