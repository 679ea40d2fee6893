package com.dornerio.tbapp.models.events;

import com.dornerio.tbapp.models.misc.MyTests;

/**
 * The server's answer with the test products a student holds in a course. A failed call is posted as one built from its
 * message.
 */
public class EventGsonMyTests {
    public boolean success;
    public String message;
    public MyTests data;

    public EventGsonMyTests() {
    }

    public EventGsonMyTests(String message) {
        this.success = false;
        this.message = message;
    }
}
