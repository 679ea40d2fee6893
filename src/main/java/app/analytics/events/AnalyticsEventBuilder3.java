package app.analytics.events;

/**
 * The attributes of an exam-level event: the event's name, the screen, and the exam (goal) it is
 * about by id and by name; each field is sent under its own name.
 */
public class AnalyticsEventBuilder3 {

    private String eventName;
    private String screenName;
    private String examTitle;
    private String examName;

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void setExamTitle(String examTitle) {
        this.examTitle = examTitle;
    }

    public void setExamName(String examName) {
        this.examName = examName;
    }
}
