package com.dornerio.tbapp.analytics.analytics_events.attributes

import androidx.annotation.Keep

/** An entity (a practice's question) saved by the student, and the screen it was saved from. */
@Keep
data class EntitySavedEventAttributes(
    val entityID: String,
    val type: String,
    val screen: String,
    val entityName: String,
    val clickText: String,
    val category: String,
    val testSeriesName: String
)
