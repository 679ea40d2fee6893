package com.dornerio.tbapp.analytics.analytics_events.attributes

import androidx.annotation.Keep

/**
 * The attributes of an action on an exam screen: the screen, the text tapped, the section it was
 * in, and the name the event is sent under.
 */
@Keep
data class ExamScreenEventAttributes(
    val screen: String?,
    val clickText: String?,
    val category: String?,
    val eventName: String
)
