package events;

import events.TrackedEvent;

/**
 * A setting (key and value) that a screen reports, e.g. the course entity a user opened.
 */
public class SettingAnalyticsEvent extends TrackedEvent {

    public SettingAnalyticsEvent(Object attributes) {
        super("setting", attributes);
    }

}
