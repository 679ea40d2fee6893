package events

import com.dornerio.tbapp.analytics.analytics_events.attributes.RequestCallbackEventAttributes

/** A step of a goal's callback request, sent under the name the screen gives. */
class RequestCallbackEvent(attributes: RequestCallbackEventAttributes, eventName: String) :
    TrackedEvent(eventName, attributes)
