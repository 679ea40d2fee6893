package com.dornerio.tbapp.models.dashboard

/**
 * Asks the dashboard tab numbered fragNum to open its search.
 */
data class SearchFragNumEvent(val fragNum: Int)
