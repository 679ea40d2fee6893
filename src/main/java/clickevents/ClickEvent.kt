package clickevents

import clickattributes.ClickEventAttributes
import events.TrackedEvent

/** A tap on the select page, under the action its attributes name. */
class ClickEvent(attributes: ClickEventAttributes) : TrackedEvent("click", attributes)
