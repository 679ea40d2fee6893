package events;

/**
 * A course quiz was started.
 */
public class QuizAttemptOtherClickEvent extends TrackedEvent {

    public QuizAttemptOtherClickEvent(Object attributes) {
        super("course_quiz_started", attributes);
    }
}
