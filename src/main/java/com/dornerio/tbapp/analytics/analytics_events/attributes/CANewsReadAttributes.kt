package com.dornerio.tbapp.analytics.analytics_events.attributes

/** The attributes of opening the daily current-affairs news: the screen and the module it was opened from. */
class CANewsReadAttributes {
    var screen: String? = null
    var module: String? = null
}
