package events;

/**
 * A study tab practice was started; the caller names the event.
 */
public class StudyTabPracticeStartedEvent extends TrackedEvent {

    public StudyTabPracticeStartedEvent(Object attributes, String eventName) {
        super(eventName, attributes);
    }
}
