package analyticsevents;

import events.TrackedEvent;

/**
 * A module of a course was opened from the dashboard.
 */
public class ModuleAnalyticsEvent extends TrackedEvent {

    public ModuleAnalyticsEvent(Object attributes) {
        super("module_clicked", attributes);
    }

}
