package events;

/**
 * A course practice was started.
 */
public class CoursePracticeStartedEvent extends TrackedEvent {

    public CoursePracticeStartedEvent(Object attributes) {
        super("course_practice_started", attributes);
    }
}
