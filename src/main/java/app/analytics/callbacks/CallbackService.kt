package app.analytics.callbacks

import app.analytics.events.RemoveTargetEvent
import events.TrackedEvent

/** Sent as "target_removed" with the removed target's attributes. */
class CallbackService(attributes: RemoveTargetEvent) : TrackedEvent("target_removed", attributes)
