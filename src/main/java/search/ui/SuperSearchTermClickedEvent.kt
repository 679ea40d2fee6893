package search.ui

import com.dornerio.tbapp.models.search.SuperSearchTerm

/**
 * Posted on the EventBus when a recent term is tapped; the search screen searches it again.
 */
class SuperSearchTermClickedEvent(val searchTerm: SuperSearchTerm)
