/*
 * Sends a completed purchase as "purchased", attributes passed through unchanged.
 */
package events;

import events.TrackedEvent;

/**
 * A purchase was completed.
 */
public class PurchasedEvent extends TrackedEvent {

    public PurchasedEvent(Object attributes) {
        super("purchased", attributes);
    }

}
