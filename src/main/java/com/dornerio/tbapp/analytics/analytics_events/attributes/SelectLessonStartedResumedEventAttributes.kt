package com.dornerio.tbapp.analytics.analytics_events.attributes

import androidx.annotation.Keep

/**
 * A masterclass or premium lesson visited, started or resumed: the lesson (entity), its course
 * (product), the goal it was pitched under, the click, the screen, the first target and the
 * group tag it was opened from.
 */
@Keep
class SelectLessonStartedResumedEventAttributes {
    var entityId: String = ""
    var entityName: String = ""
    var productName: String = ""
    var productId: String = ""
    var pitchedProductID: String = ""
    var pitchedProductName: String = ""
    var type: String = ""
    var clickText: String = ""
    var screen: String = ""
    var target: String = ""
    var groupTag: String = ""
    var groupTagID: String = ""
}
