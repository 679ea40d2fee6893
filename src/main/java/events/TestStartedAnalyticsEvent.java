package events;

/**
 * A test was started, under the event name the caller passes.
 */
public class TestStartedAnalyticsEvent extends TrackedEvent {

    public TestStartedAnalyticsEvent(Object attributes, String eventName) {
        super(eventName != null ? eventName : "test_started", attributes);
    }
}
