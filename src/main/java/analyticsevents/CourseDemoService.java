package analyticsevents;

import events.TrackedEvent;

/**
 * A goal subscription (ZalteTia course) was bought.
 */
public class CourseDemoService extends TrackedEvent {

    public CourseDemoService(Object attributes) {
        super("purchased_goal_subscription", attributes);
    }

}
