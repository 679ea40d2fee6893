package com.dornerio.tbapp.models.events;

/**
 * Posted once the student's current exam course has changed; course is the new one's id.
 */
public class EventExamChange {
    public String course;

    public EventExamChange(String course) {
        this.course = course;
    }
}
