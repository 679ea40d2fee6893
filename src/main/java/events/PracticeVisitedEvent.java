package events;

/**
 * A visit to a goal's subject page (practice or notes); the caller names the event.
 */
public class PracticeVisitedEvent extends TrackedEvent {

    public PracticeVisitedEvent(Object attributes, String eventName) {
        super(eventName, attributes);
    }

}
