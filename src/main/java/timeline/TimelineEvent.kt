package timeline

import attributes.TimelineEventWrapper
import events.TrackedEvent

/** An element of a timeline page (such as the purchased dashboard's live classes) was used. */
class TimelineEvent(attributes: TimelineEventWrapper) : TrackedEvent("timeline_event", attributes)
