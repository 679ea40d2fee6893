package events

/** A pass subscription was bought; the attributes carry the transaction and the pass. */
class SubscriptionPurchaseEvent(attributes: Any) : TrackedEvent("subscription_purchase", attributes)
