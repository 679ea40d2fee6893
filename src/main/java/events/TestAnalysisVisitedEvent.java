package events;

import events.TrackedEvent;

/**
 * A test's analysis was visited.
 */
public class TestAnalysisVisitedEvent extends TrackedEvent {

    public TestAnalysisVisitedEvent(Object attributes) {
        super("test_analysis_visited", attributes);
    }

}
