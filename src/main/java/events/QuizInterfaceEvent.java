package events;

/**
 * An action on the quiz interface: its category, the quiz it concerns (label), the action and a
 * value, sent as the event's attributes.
 */
public class QuizInterfaceEvent extends TrackedEvent {

    private final String category;
    private final String label;
    private final String action;
    private final String value;

    public QuizInterfaceEvent(String category, String label, String action, String value) {
        super("quiz_interface");
        this.category = category;
        this.label = label;
        this.action = action;
        this.value = value;
    }
}
