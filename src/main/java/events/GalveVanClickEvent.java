package events;

/**
 * A quiz of the study tab was started.
 */
public class GalveVanClickEvent extends TrackedEvent {

    public GalveVanClickEvent(Object attributes) {
        super("study_quiz_started", attributes);
    }
}
