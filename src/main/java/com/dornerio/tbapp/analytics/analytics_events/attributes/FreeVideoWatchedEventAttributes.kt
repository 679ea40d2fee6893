package com.dornerio.tbapp.analytics.analytics_events.attributes

import androidx.annotation.Keep

/**
 * A free video watched: the video (entityID, entityName), the screen it played on, its target and
 * the text that was clicked to open it. Sent under eventName.
 */
@Keep
class FreeVideoWatchedEventAttributes {
    val eventName = "free_video_watched"
    var entityID: String? = null
    var screen: String? = null
    var target: String? = null
    var entityName: String? = null
    var clickText: String? = null
}
