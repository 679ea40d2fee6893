package events;

/**
 * A practice of a select course was started; a caller may send it under another name (null keeps "select_practice_started").
 */
public class SelectPracticeStartedEvent extends TrackedEvent {

    public SelectPracticeStartedEvent(Object attributes, String eventName) {
        super(eventName != null ? eventName : "select_practice_started", attributes);
    }
}
