package events;

import events.TrackedEvent;

/**
 * An entity of a course was opened.
 */
public class SelectCourseEntityEvent extends TrackedEvent {

    public SelectCourseEntityEvent(Object attributes) {
        super("select_course_entity", attributes);
    }

}
