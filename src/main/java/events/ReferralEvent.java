package events;

import events.TrackedEvent;

/**
 * A referral link was shared or opened.
 */
public class ReferralEvent extends TrackedEvent {

    public ReferralEvent(Object attributes) {
        super("referral", attributes);
    }

}
