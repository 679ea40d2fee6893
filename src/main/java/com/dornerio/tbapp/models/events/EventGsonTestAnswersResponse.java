package com.dornerio.tbapp.models.events;

import com.dornerio.tbapp.models.misc.TestAnswer;

import java.util.HashMap;

/**
 * The server's answer with the right answers of a test, by question id. A failed call is posted as one built from its message. id is the test it belongs to, set
 * once it arrives.
 */
public class EventGsonTestAnswersResponse {
    public boolean success;
    public String message;
    public HashMap<String, TestAnswer> data;
    private String id;

    public EventGsonTestAnswersResponse() {
    }

    public EventGsonTestAnswersResponse(String message) {
        this.success = false;
        this.message = message;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
