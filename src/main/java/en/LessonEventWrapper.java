package en;

import app.analytics.events.LessonAnalyticsEvent;
import events.TrackedEvent;

/** A lesson card was acted on (shared); sent under the event name the lesson event carries. */
public class LessonEventWrapper extends TrackedEvent {

    public LessonEventWrapper(LessonAnalyticsEvent event) {
        super(event.getEventName(), event);
    }
}
