package events;

/**
 * A quiz of a premium course was started.
 */
public class QuizAttemptClickEvent extends TrackedEvent {

    public QuizAttemptClickEvent(Object attributes) {
        super("premium_quiz_started", attributes);
    }
}
