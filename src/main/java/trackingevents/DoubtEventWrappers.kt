package trackingevents

import events.DoubtAnalyticsEvent
import events.TrackedEvent
import trackingdata.GlobalAnalyticsEvent

/** The appreciation shown after a doubt was solved was closed: who, for how long, on which page. */
class DoubtEventWrapper(attributes: DoubtAnalyticsEvent) : TrackedEvent("doubt_appreciation_closed", attributes)

/** A global doubt filter was applied. */
class GlobalEventWrapper(attributes: GlobalAnalyticsEvent) : TrackedEvent("doubt_global_filter_applied", attributes)
