package events;

/**
 * A visit to a screen; the attributes object names the screen and the page.
 */
public class ScreenVisitEvent extends TrackedEvent {

    public ScreenVisitEvent(Object attributes) {
        super("screen_visit", attributes);
    }

}
