package events;

/**
 * A pass subscription was bought: its attributes are the subscription content's fields.
 */
public class SubscriptionAnalyticsEvent extends TrackedEvent {

    public SubscriptionAnalyticsEvent(Object attributes) {
        super("subscription_purchased", attributes);
    }
}
