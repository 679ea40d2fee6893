package app.analytics.doubt;

import events.TrackedEvent;

/** An answer was marked the best answer to the student's doubt. */
public class DoubtBestAnswerEvent extends TrackedEvent {

    public DoubtBestAnswerEvent(Object attributes) {
        super("doubt_best_answer_marked", attributes);
    }
}
