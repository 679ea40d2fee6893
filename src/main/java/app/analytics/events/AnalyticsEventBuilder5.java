package app.analytics.events;

/**
 * The attributes of a click event that only says who clicked where: eventName names the event,
 * paidUser whether the student has paid, screenName the screen it happened on.
 */
public class AnalyticsEventBuilder5 {

    private String eventName = "";
    private boolean paidUser;
    private String screenName = "";

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public boolean isPaidUser() {
        return paidUser;
    }

    public void setPaidUser(boolean paidUser) {
        this.paidUser = paidUser;
    }

    public void setIsPaidUser(boolean paidUser) {
        setPaidUser(paidUser);
    }

    public String getScreenName() {
        return screenName;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void setScreen(String screenName) {
        setScreenName(screenName);
    }
}
