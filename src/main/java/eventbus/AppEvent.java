package eventbus;

/**
 * An app-wide event on the EventBus, named by its type.
 */
public class AppEvent {
    public final String type;

    public AppEvent(String type) {
        this.type = type;
    }
}
