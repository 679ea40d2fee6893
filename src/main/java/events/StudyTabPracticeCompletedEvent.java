package events;

/**
 * A study tab practice was completed; a caller may send it under another name (null keeps "study_tab_practice_completed").
 */
public class StudyTabPracticeCompletedEvent extends TrackedEvent {

    public StudyTabPracticeCompletedEvent(Object attributes, String eventName) {
        super(eventName != null ? eventName : "study_tab_practice_completed", attributes);
    }
}
