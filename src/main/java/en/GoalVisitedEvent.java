package en;

import events.TrackedEvent;

/** A visit to a goal's page. */
public class GoalVisitedEvent extends TrackedEvent {

    public GoalVisitedEvent(Object attributes) {
        super("goal_visited", attributes);
    }
}
