/*
 * Reports a goal page interaction as a TrackedEvent in one of two ways. The no-argument
 * constructor fixes the name goal_track and leaves the caller to fill the Object fields through
 * setters. The second constructor passes a separate attributes object and a caller-chosen name to
 * TrackedEvent, and leaves every field here null.
 */
package app.analytics.events;

import events.TrackedEvent;

/**
 * A goal page interaction, either as set field by field or as an attributes object under a given event name.
 */
public class GoalTrackEvent extends TrackedEvent {

    /**
     * Each field is typed Object, so a string, a boxed number or null can be stored without
     * conversion, and a field never set stays null.
     */
    private Object flag;
    private Object name;
    private Object label;
    private Object enabled;
    private Object subjectTitle;
    private Object screen;

    public GoalTrackEvent() {
        super("goal_track");
    }

    public GoalTrackEvent(Object attributes, String eventName) {
        super(eventName, attributes);
    }

    public Object getFlag() {
        return flag;
    }

    public void setFlag(Object flag) {
        this.flag = flag;
    }

    public Object getName() {
        return name;
    }

    public void setName(Object name) {
        this.name = name;
    }

    public Object getLabel() {
        return label;
    }

    public void setLabel(Object label) {
        this.label = label;
    }

    public Object getEnabled() {
        return enabled;
    }

    public void setEnabled(Object enabled) {
        this.enabled = enabled;
    }

    public Object getSubjectTitle() {
        return subjectTitle;
    }

    public void setSubjectTitle(Object subjectTitle) {
        this.subjectTitle = subjectTitle;
    }

    public Object getScreen() {
        return screen;
    }

    public void setScreen(Object screen) {
        this.screen = screen;
    }

}
