package com.dornerio.tbapp.models.events;

/**
 * Posted when the student reports a question: its 0-based index in the pager.
 */
public class EventQuestionReported {

    public int position;

    public EventQuestionReported(int position) {
        this.position = position;
    }
}
