package com.dornerio.tbapp.analytics.analytics_events.attributes

import androidx.annotation.Keep

/** An issue reported on an entity (a practice's question): what was reported, where and from which screen. */
@Keep
data class EntityIssueReportedEventAttributes(
    val entityID: String,
    val entityName: String,
    val type: String,
    val issueType: String,
    val issueText: String,
    val screen: String,
    val category: String,
    val testSeriesName: String,
    val clickText: String
)
