package analyticsevents;

import analyticsattributes.GoalChangedEventAttributes;
import events.TrackedEvent;

/**
 * The student opened the goal switcher; sent under the event name its attributes carry.
 */
public class GoalChangedEvent extends TrackedEvent {

    public GoalChangedEvent(GoalChangedEventAttributes attributes) {
        super(attributes.getEventName() != null ? attributes.getEventName() : "goal_changed", attributes);
    }

}
