package analyticsevents;

import events.TrackedEvent;

/**
 * The student is enrolled in a goal's exam; the setting names the goal.
 */
public class ExamEnrolledEvent extends TrackedEvent {

    public ExamEnrolledEvent(Object attributes) {
        super("exam_enrolled", attributes);
    }

}
