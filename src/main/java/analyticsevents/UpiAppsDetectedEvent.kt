package analyticsevents

import app.analytics.events.UpiAppsDetectedEventAttributes
import events.TrackedEvent

/** The payment page found UPI apps on the device to pay with. */
class UpiAppsDetectedEvent(attributes: UpiAppsDetectedEventAttributes) : TrackedEvent("upi_apps_detected", attributes)
