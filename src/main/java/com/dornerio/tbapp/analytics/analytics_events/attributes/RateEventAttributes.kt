package com.dornerio.tbapp.analytics.analytics_events.attributes

import androidx.annotation.Keep

/**
 * The attributes of a rating given in the feedback sheet: the rated document and its type, the
 * test's name, where the rating came from ("Popup" or "Regular"), and the subject.
 */
@Keep
data class RateEventAttributes(
    val docId: String?,
    val type: String?,
    val testName: String?,
    val source: String?,
    val subjectId: String?
)
