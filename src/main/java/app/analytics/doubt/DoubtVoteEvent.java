package app.analytics.doubt;

import events.TrackedEvent;

/** An answer got or lost a student's vote; the action ("upVote") names the event. */
public class DoubtVoteEvent extends TrackedEvent {

    public DoubtVoteEvent(Object attributes, String action) {
        super("answer_" + action, attributes);
    }
}
