package en;

import events.TrackedEvent;

/** A tap on a course (product) of a goal's page. */
public class SuperPageCourseEvent extends TrackedEvent {

    public SuperPageCourseEvent(Object attributes) {
        super("super_page_course_clicked", attributes);
    }
}
