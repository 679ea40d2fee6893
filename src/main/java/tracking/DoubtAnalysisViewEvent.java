package tracking;

import events.TrackedEvent;

/** A doubt was seen on a test's analysis. */
public class DoubtAnalysisViewEvent extends TrackedEvent {

    public DoubtAnalysisViewEvent(Object attributes) {
        super("doubt_analysis_viewed", attributes);
    }
}
