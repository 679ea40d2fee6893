package analyticsevents

import app.analytics.events.EmiEventData
import events.TrackedEvent

/**
 * The student acted on an EMI reminder (viewed the details, paid, closed it).
 */
class EmiAnalyticsEvent(eventData: EmiEventData) : TrackedEvent("emi_reminder_action", eventData)
