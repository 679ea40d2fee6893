package com.dornerio.tbapp.analytics.analytics_events.attributes

import androidx.annotation.Keep

/**
 * A live poll failed: the kind of failure and its message, and where (class, course, question and
 * its type, live or recorded class).
 */
@Keep
data class PrinoVexFailureAttributes(
    var errorType: String = "",
    var errorMessage: String? = null,
    var entityId: String? = null,
    var courseName: String? = null,
    var questionId: String? = null,
    var questionType: String? = null,
    var classType: String? = null
)
