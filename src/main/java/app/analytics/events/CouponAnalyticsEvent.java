package app.analytics.events;

import events.TrackedEvent;

/**
 * A coupon was shown, applied or removed; the attributes object tells which.
 */
public class CouponAnalyticsEvent extends TrackedEvent {

    public CouponAnalyticsEvent(Object attributes) {
        super("coupon", attributes);
    }

}
