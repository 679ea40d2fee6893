/*
 * Records an action on a doubt under the fixed name "doubt", either with an attributes object or,
 * through the no-argument constructor, with only the four string fields that setters fill in
 * later.
 */
package events;

import events.TrackedEvent;

/**
 * Something was done on a doubt: posted, answered, viewed or appreciated.
 */
public class DoubtAnalyticsEvent extends TrackedEvent {

    private String userId;
    private String duration;
    private String pageType;
    private String subject;

    /**
     * Passes no attributes object, so whatever this form carries comes from the setters.
     */
    public DoubtAnalyticsEvent() {
        super("doubt");
    }

    public DoubtAnalyticsEvent(Object attributes) {
        super("doubt", attributes);
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setPageType(String pageType) {
        this.pageType = pageType;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }
}
