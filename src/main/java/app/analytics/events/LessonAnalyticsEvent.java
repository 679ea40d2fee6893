/*
 * Reports a lesson action as a TrackedEvent named lesson, filled through plain getter and setter
 * pairs after construction. Every field is an Object that starts null, so a field the caller never
 * sets stays null, and a setter accepts any value type without conversion.
 */
package app.analytics.events;

import events.TrackedEvent;

/**
 * A lesson was acted on (shared from a study or search card); set field by field, the event name
 * included.
 */
public class LessonAnalyticsEvent extends TrackedEvent {

    private Object id;
    private Object contentType;
    private Object action;
    private Object name;
    private Object medium;
    private Object title;

    /**
     * The name is fixed here, and unlike LessonEvent and LessonUpdatedEvent, this class has no
     * constructor that takes an attributes object.
     */
    public LessonAnalyticsEvent() {
        super("lesson");
    }

    public Object getId() { return id; }
    public void setId(Object id) { this.id = id; }
    public Object getContentType() { return contentType; }
    public void setContentType(Object contentType) { this.contentType = contentType; }
    public Object getAction() { return action; }
    public void setAction(Object action) { this.action = action; }
    public Object getName() { return name; }
    public void setName(Object name) { this.name = name; }
    public Object getMedium() { return medium; }
    public void setMedium(Object medium) { this.medium = medium; }
    public Object getTitle() { return title; }
    public void setTitle(Object title) { this.title = title; }
}
