/*
 * Sends a visit to the refer-and-earn page under one fixed name; TrackedEvent reads the attributes
 * object field by field.
 */
package events;

import com.dornerio.tbapp.analytics.analytics_events.attributes.ReferAndEarnPageVisitEventAttributes;

/**
 * The refer-and-earn page was visited.
 */
public class ReferralPageVisitEvent extends TrackedEvent {

    public ReferralPageVisitEvent(ReferAndEarnPageVisitEventAttributes attributes) {
        super("refer_and_earn_page_visit", attributes);
    }
}
