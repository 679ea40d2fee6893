package analyticsevents

import eventdata.PassDetailEventBuilder
import events.TrackedEvent

/** A pass was chosen, with its details and the student's pass validity. */
class PassSelectedAnalyticsEvent(details: PassDetailEventBuilder) : TrackedEvent("pass_selected", details)
