package analyticsevents;

import events.TrackedEvent;

/**
 * A page of a goal was visited; the event is sent under the name the screen gives.
 */
public class SuperCoachingVisitEvent extends TrackedEvent {

    public SuperCoachingVisitEvent(String eventName, Object attributes) {
        super(eventName, attributes);
    }

}
