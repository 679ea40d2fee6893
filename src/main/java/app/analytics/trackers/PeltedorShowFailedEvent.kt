package app.analytics.trackers

import app.analytics.events.NameHolder
import events.TrackedEvent

/** A story could not be shown; the holder's first name is the failure, the last the page. */
class PeltedorShowFailedEvent(attributes: NameHolder) : TrackedEvent("peltedor_show_failed", attributes)
