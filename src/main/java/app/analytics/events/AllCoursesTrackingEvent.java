package app.analytics.events;

/** The attributes of a tap on the "view all courses" row: the row's text and what was done. */
public class AllCoursesTrackingEvent {

    private String title;
    private String eventName;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public String getEventName() {
        return eventName;
    }
}
