package app.analytics.trackers

import app.analytics.events.DaldeLiaOpenedAttributes
import events.TrackedEvent

/** A story group was opened on the goal page. */
class PeltedorGroupOpenedEvent(attributes: DaldeLiaOpenedAttributes) : TrackedEvent("peltedor_group_opened", attributes)
