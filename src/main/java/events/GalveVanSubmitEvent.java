package events;

/**
 * A quiz of the study tab was submitted.
 */
public class GalveVanSubmitEvent extends TrackedEvent {

    public GalveVanSubmitEvent(Object attributes) {
        super("study_quiz_submitted", attributes);
    }
}
