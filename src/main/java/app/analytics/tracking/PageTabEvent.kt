package app.analytics.tracking

import app.analytics.events.TabSelectEvent
import events.TrackedEvent

/** Sent as "doubt_page_tab" with the attributes of the TabSelectEvent handed in. */
class PageTabEvent(attributes: TabSelectEvent) : TrackedEvent("doubt_page_tab", attributes)
