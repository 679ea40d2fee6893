package analyticsevents

import app.analytics.events.EmiAvailabilityCheckedEventAttributes
import events.TrackedEvent

/** The student opened a course's EMI options. */
class EmiAvailabilityCheckedEvent(attributes: EmiAvailabilityCheckedEventAttributes) :
    TrackedEvent("emi_availability_checked", attributes)
