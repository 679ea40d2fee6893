package app.events;

import events.TrackedEvent;

/**
 * A test was paused from the pause dialog, with the attempt's attributes.
 */
public class FooterTextEvent extends TrackedEvent {

    public FooterTextEvent(Object attributes) {
        super("test_paused", attributes);
    }
}
