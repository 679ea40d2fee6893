package en;

import events.TrackedEvent;

/** A visit to a live series from a goal's page, sent under the name its caller gives. */
public class CaltaZaVisitedEvent extends TrackedEvent {

    public CaltaZaVisitedEvent(Object attributes, String eventName) {
        super(eventName, attributes);
    }
}
