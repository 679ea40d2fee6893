package events;

import events.TrackedEvent;

/**
 * A purchase pitch was explored.
 */
public class PurchaseAnalyticsEvent extends TrackedEvent {

    public PurchaseAnalyticsEvent(Object attributes) {
        super("purchase_explore", attributes);
    }

}
