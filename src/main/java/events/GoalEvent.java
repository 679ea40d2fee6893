package events;

import app.analytics.events.CoachingEventAttributes;
import app.analytics.events.ScreenState;

/**
 * A goal subscription was bought; the goal's fields travel in the screen state's slots.
 */
public class GoalEvent extends TrackedEvent {

    public GoalEvent(ScreenState state) {
        super("goal_subscription", state);
    }

    /** A course of the goal was looked at (the course landing page's curriculum download). */
    public GoalEvent(CoachingEventAttributes attributes) {
        super("goal_subscription", attributes);
    }
}
