package events

import com.dornerio.tbapp.analytics.analytics_events.attributes.PurchasedEventAttributes

/** A purchase went through; sent with the purchase's attributes. */
class PurchasedEventAttributesEvent(attributes: PurchasedEventAttributes) :
    TrackedEvent("purchased", attributes)
