package analyticsevents;

import events.TrackedEvent;

/**
 * A screen event, set field by field or from an attributes object.
 */
public class ScreenEvent extends TrackedEvent {

    private Object screenName;

    public ScreenEvent() {
        super("screen");
    }

    public ScreenEvent(Object attributes) {
        super("screen", attributes);
    }

    public Object getScreenName() {
        return screenName;
    }

    public void setScreenName(Object screenName) {
        this.screenName = screenName;
    }

}
