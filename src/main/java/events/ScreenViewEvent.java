/*
 * Reports a screen view under "screen_view" in two ways. Built from a name, the event has no
 * payload, so its own screenName, screenClass and isNewScreen fields become its attributes. Built
 * from an attributes object, that object supplies the attributes and its "screen" entry fills
 * screenName.
 */
package events;

import events.TrackedEvent;

/**
 * A screen was shown: its name, or an attributes object whose screen field names it.
 */
public class ScreenViewEvent extends TrackedEvent {

    private String screenName;
    private String screenClass;
    private boolean isNewScreen;

    public ScreenViewEvent(String screenName) {
        super("screen_view");
        this.screenName = screenName;
        this.screenClass = "";
    }

    public ScreenViewEvent(String screenName, String screenClass, boolean isNewScreen) {
        super("screen_view");
        this.screenName = screenName;
        this.screenClass = screenClass;
        this.isNewScreen = isNewScreen;
    }

    public ScreenViewEvent(Object attributes) {
        super("screen_view", attributes);
        // attributesOf finds "screen" as a map key or an object field; a plain string payload
        // yields only "value", so screenName ends up empty.
        Object screen = attributesOf(attributes).get("screen");
        this.screenName = screen != null ? screen.toString() : "";
        this.screenClass = "";
    }

    public String getScreenName() {
        return screenName;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public String getScreenClass() {
        return screenClass;
    }

    public void setScreenClass(String screenClass) {
        this.screenClass = screenClass;
    }

    public boolean getIsNewScreen() {
        return isNewScreen;
    }

    public void setIsNewScreen(boolean isNewScreen) {
        this.isNewScreen = isNewScreen;
    }

}
