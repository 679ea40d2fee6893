/*
 * The same pattern with eight other String attributes, such as screen, clickText and label, all
 * empty until a caller assigns them.
 */
package com.dornerio.tbapp.analytics.analytics_events.attributes

import androidx.annotation.Keep

@Keep
class GalveVanPracticeReattemptedEventAttributes {
    var entityID: String = ""
    var type: String = ""
    var screen: String = ""
    var entityName: String = ""
    var clickText: String = ""
    var target: String = ""
    var label: String = ""
    var category: String = ""
}
