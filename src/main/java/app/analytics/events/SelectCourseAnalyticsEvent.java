/*
 * Represents a course-screen search as a tracked event named "select_course_search". The five
 * attributes are untyped Objects, each with a getter and setter, and all start null.
 */
package app.analytics.events;

import events.TrackedEvent;

/**
 * A search on a course screen, set field by field or from an attributes object.
 */
public class SelectCourseAnalyticsEvent extends TrackedEvent {

    private Object screen;
    private Object searchTerm;
    private Object reason;
    private Object query;
    private Object result;

    public SelectCourseAnalyticsEvent() {
        super("select_course_search");
    }

    /**
     * The attributes go only to the superclass. The fields below are not filled from them and stay
     * null until their setters run.
     */
    public SelectCourseAnalyticsEvent(Object attributes) {
        super("select_course_search", attributes);
    }

    public Object getScreen() {
        return screen;
    }

    public void setScreen(Object screen) {
        this.screen = screen;
    }

    public Object getSearchTerm() {
        return searchTerm;
    }

    public void setSearchTerm(Object searchTerm) {
        this.searchTerm = searchTerm;
    }

    public Object getReason() {
        return reason;
    }

    public void setReason(Object reason) {
        this.reason = reason;
    }

    public Object getQuery() {
        return query;
    }

    public void setQuery(Object query) {
        this.query = query;
    }

    public Object getResult() {
        return result;
    }

    /**
     * result holds whatever Object the caller gives, with no check on its shape.
     */
    public void setResult(Object result) {
        this.result = result;
    }

}
