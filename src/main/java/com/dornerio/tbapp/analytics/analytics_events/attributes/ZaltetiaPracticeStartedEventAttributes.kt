package com.dornerio.tbapp.analytics.analytics_events.attributes

import androidx.annotation.Keep

/** A practice of a goal's course was started, completed or resumed. */
@Keep
class ZaltetiaPracticeStartedEventAttributes {
    var clickText: String = ""
    var goalId: String = ""
    var goalTitle: String = ""
    var entityId: String = ""
    var screen: String = ""
    var entityName: String = ""
    var type: String = ""
    var label: String = ""
}
