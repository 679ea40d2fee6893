package events;

/**
 * A course practice was completed.
 */
public class CoursePracticeCompletedEvent extends TrackedEvent {

    public CoursePracticeCompletedEvent(Object attributes) {
        super("course_practice_completed", attributes);
    }
}
