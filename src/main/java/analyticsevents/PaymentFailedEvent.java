/*
 * Sends the given attributes under the fixed name payment_failed.
 */
package analyticsevents;

import events.TrackedEvent;

/**
 * A payment failed.
 */
public class PaymentFailedEvent extends TrackedEvent {

    /**
     * Any object is accepted as the attributes.
     */
    public PaymentFailedEvent(Object attributes) {
        super("payment_failed", attributes);
    }

}
