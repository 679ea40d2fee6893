package events;

/**
 * A course quiz was submitted.
 */
public class QuizSubmitOtherEvent extends TrackedEvent {

    public QuizSubmitOtherEvent(Object attributes) {
        super("course_quiz_submitted", attributes);
    }
}
