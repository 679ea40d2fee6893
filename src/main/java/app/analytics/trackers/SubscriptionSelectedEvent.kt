package app.analytics.trackers

import app.analytics.events.PurchaseItemAttributes
import events.TrackedEvent

/** A subscription plan was selected. */
class SubscriptionSelectedEvent(attributes: PurchaseItemAttributes) : TrackedEvent("subscription_selected", attributes)
