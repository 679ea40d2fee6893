package com.dornerio.tbapp.analytics.analytics_events.attributes

import androidx.annotation.Keep

/**
 * A step of a goal's callback request: the goal, the platform, the screen it came from, the
 * component (or the button tapped) and the goal's product type.
 */
@Keep
data class RequestCallbackEventAttributes(
    val sGoalId: String,
    val sGoalName: String,
    val eventSource: String,
    val instanceFrom: String,
    val component: String,
    val sGoalType: String
)
