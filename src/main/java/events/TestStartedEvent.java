package events;

/**
 * A test was started, with the attempt view's attributes.
 */
public class TestStartedEvent extends TrackedEvent {

    public TestStartedEvent(Object attributes) {
        super("test_started_attempt", attributes);
    }
}
