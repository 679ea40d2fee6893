package events;

import events.TrackedEvent;

/**
 * Something was done on a doubt: posted, answered, viewed or appreciated.
 */
public class DoubtAnalyticsEvent extends TrackedEvent {

    public DoubtAnalyticsEvent() {
        super("doubt");
    }

    public DoubtAnalyticsEvent(Object attributes) {
        super("doubt", attributes);
    }

}
