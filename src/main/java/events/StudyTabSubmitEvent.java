package events;

/**
 * A quiz started from the study tab was submitted.
 */
public class StudyTabSubmitEvent extends TrackedEvent {

    public StudyTabSubmitEvent(Object attributes) {
        super("study_tab_quiz_submitted", attributes);
    }
}
