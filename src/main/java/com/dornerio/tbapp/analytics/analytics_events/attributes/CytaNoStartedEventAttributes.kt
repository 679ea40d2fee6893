package com.dornerio.tbapp.analytics.analytics_events.attributes

import androidx.annotation.Keep

/** A course practice was started: the practice and its product. */
@Keep
class CytaNoStartedEventAttributes {
    var clickText: String = ""
    var entityID: String = ""
    var productId: String = ""
    var screen: String = ""
    var entityName: String = ""
    var type: String = ""
    var productName: String = ""
    var target: String = ""
}
