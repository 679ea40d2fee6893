package app.analytics.events;

/** The attributes of a tap on a goal's page by a student not enrolled: what was tapped and where. */
public class UnenrolledClickAttributes {

    private String category;
    private String clickText;
    private String eventName;
    private String screen;
    private String position;

    public void setCategory(String category) {
        this.category = category;
    }

    public void setClickText(String clickText) {
        this.clickText = clickText;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public void setScreen(String screen) {
        this.screen = screen;
    }

    public void setPosition(String position) {
        this.position = position;
    }
}
