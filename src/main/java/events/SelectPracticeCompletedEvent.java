package events;

/**
 * A practice of a select course was completed; a caller may send it under another name (null keeps "select_practice_completed").
 */
public class SelectPracticeCompletedEvent extends TrackedEvent {

    public SelectPracticeCompletedEvent(Object attributes, String eventName) {
        super(eventName != null ? eventName : "select_practice_completed", attributes);
    }
}
