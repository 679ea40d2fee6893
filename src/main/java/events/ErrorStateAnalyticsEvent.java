package events;

/**
 * An error screen or failed request; the attributes object names the screen, API and error.
 */
public class ErrorStateAnalyticsEvent extends TrackedEvent {

    public ErrorStateAnalyticsEvent(Object attributes) {
        super("error_state", attributes);
    }

}
