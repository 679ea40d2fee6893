package com.dornerio.tbapp.analytics.analytics_events.attributes

import androidx.annotation.Keep

/** A practice of a select (premium) course was started, with the lesson's group tag. */
@Keep
class SelectPracticeStartedEventAttributes {
    var clickText: String = ""
    var entityID: String = ""
    var productID: String = ""
    var screen: String = ""
    var entityName: String = ""
    var type: String = ""
    var productName: String = ""
    var target: String = ""
    var groupTag: String = ""
    var groupTagID: String = ""
}
