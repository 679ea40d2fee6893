package com.dornerio.tbapp.models

/** Posted on the EventBus when a list row's button is tapped: [viewType] is the row's item. */
data class ViewClickedEvent(val viewType: Any)
