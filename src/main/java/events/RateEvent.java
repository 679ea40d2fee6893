package events;

import com.dornerio.tbapp.analytics.analytics_events.attributes.RateEventAttributes;

/**
 * A rating given in the feedback sheet.
 */
public class RateEvent extends TrackedEvent {

    public RateEvent(RateEventAttributes attributes) {
        super("Rate", attributes);
    }

}
