package analyticsevents;

import events.TrackedEvent;

/**
 * Something on a purchased goal's dashboard was tapped; the attributes say which (eventName).
 */
public class SuperCoachingClickEvent extends TrackedEvent {

    public SuperCoachingClickEvent(Object attributes) {
        super("super_coaching_click", attributes);
    }

}
