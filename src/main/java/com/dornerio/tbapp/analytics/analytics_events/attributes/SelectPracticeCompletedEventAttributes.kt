package com.dornerio.tbapp.analytics.analytics_events.attributes

import androidx.annotation.Keep

/** A practice of a select (premium) course was completed. */
@Keep
class SelectPracticeCompletedEventAttributes {
    var entityID: String = ""
    var screen: String = ""
    var productID: String = ""
    var entityName: String = ""
    var type: String = ""
    var productName: String = ""
    var target: String = ""
}
