package app.analytics.doubt;

import events.TrackedEvent;

/** The student reviewed (approved or rejected) a moderator's answer to their doubt. */
public class DoubtReviewEvent extends TrackedEvent {

    public DoubtReviewEvent(Object attributes) {
        super("doubt_answer_reviewed", attributes);
    }
}
