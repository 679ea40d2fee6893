package events;

import events.TrackedEvent;

/**
 * A click on a course screen; the attributes object names the screen, item and click.
 */
public class SelectScreenClickEvent extends TrackedEvent {

    public SelectScreenClickEvent(Object attributes) {
        super("select_screen_click", attributes);
    }

}
