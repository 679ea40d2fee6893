package app.analytics.trackers

import app.analytics.events.ZalteTiaClickAttributes
import events.TrackedEvent

/** A goal's content was tapped; the attributes name the goal, the source and the screen. */
class ZalteTiaClickEvent(attributes: ZalteTiaClickAttributes) : TrackedEvent("goal_content_clicked", attributes)
