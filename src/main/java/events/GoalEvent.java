package events;

import app.analytics.events.ScreenState;

/**
 * A goal subscription was bought; the goal's fields travel in the screen state's slots.
 */
public class GoalEvent extends TrackedEvent {

    public GoalEvent(ScreenState state) {
        super("goal_subscription", state);
    }
}
