package events;

/**
 * A quiz was submitted; masterclass quizzes pass their own event name.
 */
public class QuizSubmittedEvent extends TrackedEvent {

    public QuizSubmittedEvent(Object attributes, String eventName) {
        super(eventName != null ? eventName : "quiz_submitted", attributes);
    }
}
