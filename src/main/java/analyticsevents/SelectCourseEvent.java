/*
 * Sends the given attributes under the fixed name select_course.
 */
package analyticsevents;

import events.TrackedEvent;

/**
 * A course was selected.
 */
public class SelectCourseEvent extends TrackedEvent {

    public SelectCourseEvent(Object attributes) {
        super("select_course", attributes);
    }

}
