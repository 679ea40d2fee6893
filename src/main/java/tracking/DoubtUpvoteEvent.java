package tracking;

import events.TrackedEvent;

/** A doubt got or lost a student's vote; the action ("upVote") names the event. */
public class DoubtUpvoteEvent extends TrackedEvent {

    public DoubtUpvoteEvent(Object attributes, String action) {
        super("doubt_" + action, attributes);
    }
}
