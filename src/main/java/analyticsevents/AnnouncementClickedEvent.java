package analyticsevents;

import events.TrackedEvent;

/**
 * A tap on a goal's announcements, sent under the name the screen gives.
 */
public class AnnouncementClickedEvent extends TrackedEvent {

    public AnnouncementClickedEvent(Object attributes, String eventName) {
        super(eventName, attributes);
    }

}
