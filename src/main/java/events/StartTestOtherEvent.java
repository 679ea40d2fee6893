package events;

/**
 * A test was started from a surface other than the test list.
 */
public class StartTestOtherEvent extends TrackedEvent {

    public StartTestOtherEvent(Object attributes) {
        super("start_test_other", attributes);
    }
}
