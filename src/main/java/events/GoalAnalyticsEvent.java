package events;

/**
 * A click on a goal page, sent with the attributes the page built.
 */
public class GoalAnalyticsEvent extends TrackedEvent {

    public GoalAnalyticsEvent(Object attributes) {
        super("goal_click", attributes);
    }

}
