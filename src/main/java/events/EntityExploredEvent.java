package events;

import events.TrackedEvent;

/**
 * An entity of a goal (course, test series, practice) was explored; the caller names the event.
 */
public class EntityExploredEvent extends TrackedEvent {

    public EntityExploredEvent(Object attributes, String eventName) {
        super(eventName, attributes);
    }

}
