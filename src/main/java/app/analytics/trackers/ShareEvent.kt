package app.analytics.trackers

import app.analytics.events.ShareEventAttributes
import events.TrackedEvent

/** A class or lesson was shared. */
class ShareEvent(attributes: ShareEventAttributes) : TrackedEvent("share", attributes)
