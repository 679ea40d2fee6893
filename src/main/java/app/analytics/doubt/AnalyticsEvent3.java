package app.analytics.doubt;

import app.analytics.events.AnalyticsEventBuilder2;
import events.TrackedEvent;

/**
 * A moderator judged an answer to a doubt; the builder's fields are its attributes.
 */
public class AnalyticsEvent3 extends TrackedEvent {

    public AnalyticsEvent3(AnalyticsEventBuilder2 attributes) {
        super("answer_moderated", attributes);
    }
}
