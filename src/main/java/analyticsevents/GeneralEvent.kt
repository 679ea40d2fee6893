package analyticsevents

import events.TrackedEvent

/** A card or row outside the home screen was used; its attributes say which. */
class GeneralEvent(attributes: Any) : TrackedEvent("General Event", attributes)
