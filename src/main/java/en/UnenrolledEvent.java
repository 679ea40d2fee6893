package en;

import events.TrackedEvent;

/** A tap on a goal's page by a student not enrolled in it. */
public class UnenrolledEvent extends TrackedEvent {

    public UnenrolledEvent(Object attributes) {
        super("unenrolled_click", attributes);
    }
}
