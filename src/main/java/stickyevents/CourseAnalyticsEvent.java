package stickyevents;

import events.TrackedEvent;

/**
 * The dashboard's masterclass sticky bar was opened or closed.
 */
public class CourseAnalyticsEvent extends TrackedEvent {

    public CourseAnalyticsEvent(Object attributes) {
        super("masterclass_sticky", attributes);
    }

}
