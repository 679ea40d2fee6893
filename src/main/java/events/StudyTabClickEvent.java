package events;

/**
 * A quiz was started from the study tab.
 */
public class StudyTabClickEvent extends TrackedEvent {

    public StudyTabClickEvent(Object attributes) {
        super("study_tab_quiz_started", attributes);
    }
}
