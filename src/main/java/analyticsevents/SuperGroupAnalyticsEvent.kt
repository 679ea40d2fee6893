package analyticsevents

import app.analytics.events.SuperGroupEventBuilder
import events.TrackedEvent

/** The passes on offer were shown as a group (their list impression). */
class SuperGroupAnalyticsEvent(builder: SuperGroupEventBuilder) : TrackedEvent("super_group_viewed", builder)
