package com.dornerio.tbapp.models.events;

/** A screen-wide notice on the event bus, by type (the daily quiz list's filter result, its filters' update). */
public class EventGeneral {
    public enum Type {
        SHOW_NO_QUIZ_ON_FILTER, HIDE_NO_QUIZ_ON_FILTER, UPDATE_FILTERS
    }

    public final Type type;

    public EventGeneral(Type type) {
        this.type = type;
    }
}
