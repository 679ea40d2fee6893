package events;

import events.TrackedEvent;

/**
 * A course or goal page was viewed.
 */
public class CoursePageViewEvent extends TrackedEvent {

    public CoursePageViewEvent(Object attributes) {
        super("course_page_view", attributes);
    }

}
