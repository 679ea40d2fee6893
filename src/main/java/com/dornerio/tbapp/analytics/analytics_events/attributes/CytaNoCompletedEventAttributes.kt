package com.dornerio.tbapp.analytics.analytics_events.attributes

import androidx.annotation.Keep

/** A course practice was completed: the practice, its product, and the time spent and questions answered. */
@Keep
class CytaNoCompletedEventAttributes {
    var entityID: String = ""
    var screen: String = ""
    var productID: String = ""
    var entityName: String = ""
    var type: String = ""
    var productName: String = ""
    var target: String = ""
    var watchTime: Long = 0
    var viewCount: Int = 0
}
