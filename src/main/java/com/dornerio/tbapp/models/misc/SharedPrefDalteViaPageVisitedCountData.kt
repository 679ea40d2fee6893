package com.dornerio.tbapp.models.misc

/**
 * How often each goal's course page was visited: goal id to (day the count started, count).
 */
data class SharedPrefDalteViaPageVisitedCountData(
    val coursePageVisitedCountData: HashMap<String, Pair<Long, Int>> = hashMapOf()
)
