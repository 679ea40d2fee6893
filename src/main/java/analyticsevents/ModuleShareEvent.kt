package analyticsevents

import events.ModuleShareEventAttributes
import events.TrackedEvent

/** A module (lesson, notes) was shared. */
class ModuleShareEvent(attributes: ModuleShareEventAttributes) : TrackedEvent("module_share", attributes)
