package events;

/**
 * A test was submitted, under the event name the caller passes.
 */
public class TestSubmittedAnalyticsEvent extends TrackedEvent {

    public TestSubmittedAnalyticsEvent(Object attributes, String eventName) {
        super(eventName != null ? eventName : "test_submitted", attributes);
    }
}
