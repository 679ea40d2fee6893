package tracking;

import events.TrackedEvent;

/** A doubt was added to the student's doubts. */
public class DoubtAddedToMyDoubtsEvent extends TrackedEvent {

    public DoubtAddedToMyDoubtsEvent(Object attributes) {
        super("doubt_added_to_my_doubts", attributes);
    }
}
