package events;

/**
 * A study tab practice was paused; the caller names the event.
 */
public class StudyTabPracticePausedEvent extends TrackedEvent {

    public StudyTabPracticePausedEvent(Object attributes, String eventName) {
        super(eventName, attributes);
    }
}
