package app.analytics.events;

import java.util.ArrayList;

/** The products shown on a screen (a screen-view event's items) and the screen's name. */
public class ScreenEventData {
    private ArrayList<Object> items = new ArrayList<>();
    private String screenName = "";

    public ArrayList<Object> getItems() { return items; }
    public void setItems(ArrayList<Object> items) { this.items = items; }
    public String getScreenName() { return screenName; }
    public void setScreenName(String screenName) { this.screenName = screenName; }
    /** The passes page's name for setScreenName. */
    public void setScreen(String screen) { this.screenName = screen; }
}
