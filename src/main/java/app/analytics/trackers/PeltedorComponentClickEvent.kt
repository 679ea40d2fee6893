package app.analytics.trackers

import app.analytics.events.StoryComponentAttributes
import events.TrackedEvent

/** A story's interactive part was tapped. */
class PeltedorComponentClickEvent(attributes: StoryComponentAttributes) : TrackedEvent("peltedor_component_clicked", attributes)
