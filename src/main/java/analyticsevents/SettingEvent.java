package analyticsevents;

import events.TrackedEvent;

/**
 * A setting (key and value) was chosen.
 */
public class SettingEvent extends TrackedEvent {

    public SettingEvent(Object attributes) {
        super("setting", attributes);
    }

}
