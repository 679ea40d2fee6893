package events;

/**
 * A plain interaction on a screen: where (category), on what (label), what was done (action) and
 * an optional value. Its fields are its attributes.
 */
public class InteractionEvent extends TrackedEvent {
    public final String category;
    public final String label;
    public final String action;
    public final String value;

    public InteractionEvent(String category, String label, String action, String value) {
        super("interaction");
        this.category = category;
        this.label = label;
        this.action = action;
        this.value = value;
    }
}
