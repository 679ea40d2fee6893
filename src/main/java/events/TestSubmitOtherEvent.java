package events;

/**
 * A test was submitted from a surface other than the test list.
 */
public class TestSubmitOtherEvent extends TrackedEvent {

    public TestSubmitOtherEvent(Object attributes) {
        super("test_submit_other", attributes);
    }
}
