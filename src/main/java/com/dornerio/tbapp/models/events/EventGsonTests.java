package com.dornerio.tbapp.models.events;

import com.dornerio.tbapp.models.misc.Tests;

/**
 * The server's answer with a course's quizzes and their categories. A failed call is posted as one built from its
 * message.
 */
public class EventGsonTests {
    public boolean success;
    public String message;
    public Tests data;

    public EventGsonTests() {
    }

    public EventGsonTests(String message) {
        this.success = false;
        this.message = message;
    }
}
