package com.dornerio.tbapp.models.events;

import com.dornerio.tbapp.models.misc.TestResponse;

import java.util.HashMap;

/**
 * The server's answer with the stored answers of a test, by question id. A failed call is posted as one built from its message. id is the test it belongs to, set
 * once it arrives.
 */
public class EventGsonTestResponsesResponse {
    public boolean success;
    public String message;
    public HashMap<String, TestResponse> data;
    private String id;

    public EventGsonTestResponsesResponse() {
    }

    public EventGsonTestResponsesResponse(String message) {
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
