package events;

/**
 * A scholarship test was started or submitted, under the event name the caller passes.
 */
public class ScholarshipTestStartedEvent extends TrackedEvent {

    public ScholarshipTestStartedEvent(Object attributes, String eventName) {
        super(eventName != null ? eventName : "scholarship_test_started", attributes);
    }
}
