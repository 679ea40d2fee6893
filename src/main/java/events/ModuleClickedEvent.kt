package events

import attributes.ModuleClickAttributes

/** A dashboard module card was tapped. */
class ModuleClickedEvent(attributes: ModuleClickAttributes) : TrackedEvent("module_clicked", attributes)
