package events;

import eventdata.CoursePageVisitedEventData;

/**
 * A course page was visited; the screen names the event it is sent under.
 */
public class CoursePageVisitedEvent extends TrackedEvent {

    public CoursePageVisitedEvent(String eventName, CoursePageVisitedEventData data) {
        super(eventName, data);
    }
}
