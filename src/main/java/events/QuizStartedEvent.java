package events;

/**
 * A quiz was started; masterclass quizzes pass their own event name.
 */
public class QuizStartedEvent extends TrackedEvent {

    public QuizStartedEvent(Object attributes, String eventName) {
        super(eventName != null ? eventName : "quiz_started", attributes);
    }
}
