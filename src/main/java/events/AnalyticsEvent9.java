package events;

import app.analytics.events.Setting;

/**
 * A tab or page of a goal's screens was viewed: the setting's key names the screen and its value
 * adds the tab and goal ("ZalteTiaAllCourses~SSC").
 */
public class AnalyticsEvent9 extends TrackedEvent {

    public AnalyticsEvent9(Setting setting) {
        super("goal_screen_viewed", setting);
    }
}
