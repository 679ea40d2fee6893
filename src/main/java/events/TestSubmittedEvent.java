package events;

/**
 * A test was submitted, with the attempt view's attributes.
 */
public class TestSubmittedEvent extends TrackedEvent {

    public TestSubmittedEvent(Object attributes) {
        super("test_submitted_attempt", attributes);
    }
}
