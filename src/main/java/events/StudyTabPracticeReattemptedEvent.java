package events;

/**
 * A study tab practice was started again; a caller may send it under another name (null keeps
 * "study_practice_reattempted").
 */
public class StudyTabPracticeReattemptedEvent extends TrackedEvent {

    public StudyTabPracticeReattemptedEvent(Object attributes, String eventName) {
        super(eventName != null ? eventName : "study_practice_reattempted", attributes);
    }
}
