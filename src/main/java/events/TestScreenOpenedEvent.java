package events;

/**
 * A test's attempt screen was opened: test id and name, target, language and screen name.
 */
public class TestScreenOpenedEvent extends TrackedEvent {

    public TestScreenOpenedEvent(Object attributes) {
        super("test_screen_opened", attributes);
    }
}
