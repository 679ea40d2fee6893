package events;

import app.analytics.events.PurchaseData;

/**
 * A purchase was made: its attributes are the purchase data's fields.
 */
public class PurchaseEvent extends TrackedEvent {

    public PurchaseEvent(PurchaseData data) {
        super("purchase", data);
    }
}
