package events;

/**
 * A quiz of a premium course was submitted.
 */
public class QuizSubmitClickEvent extends TrackedEvent {

    public QuizSubmitClickEvent(Object attributes) {
        super("premium_quiz_submitted", attributes);
    }
}
