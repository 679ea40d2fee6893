package com.dornerio.tbapp.models.events;

/**
 * Posted when the student asks a friend about a question: its 0-based index in the pager.
 */
public class EventAskAFriend {

    public int position;

    public EventAskAFriend(int position) {
        this.position = position;
    }
}
