package com.dornerio.tbapp.analytics.analytics_events.attributes

import androidx.annotation.Keep

/** A student asked to unlock or buy a select course: the course, where the tap came from, its price. */
@Keep
class InterestedInSelectCourseAttributes {
    var productID: String = ""
    var productName: String = ""
    var productType: String = ""
    var target: String = ""
    var superGroupId: String = ""
    var value: Int = 0
    var screen: String = ""
    var category: String = ""
    var costAvailable: String = ""
    var clickText: String = ""
}
