package events

import app.analytics.events.ZalteTiaEventBuilder

/** A super coaching course's page was opened (the study plan of a goal's course). */
class SuperCoachingEvent(attributes: ZalteTiaEventBuilder) : TrackedEvent("super_coaching", attributes)
