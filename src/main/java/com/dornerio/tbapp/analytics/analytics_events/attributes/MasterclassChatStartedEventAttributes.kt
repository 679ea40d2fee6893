package com.dornerio.tbapp.analytics.analytics_events.attributes

import androidx.annotation.Keep

/** A chat message sent in a live class: the course (product), the class (entity), where and what was sent. */
@Keep
data class MasterclassChatStartedEventAttributes(
    var productID: String = "",
    var productName: String = "",
    var entityID: String = "",
    var entityName: String = "",
    var screen: String = "",
    var target: String = "",
    var label: String = "",
    var title: String = "",
    var groupTagID: String = "",
    var groupTag: String = ""
)
