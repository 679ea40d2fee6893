package com.dornerio.tbapp.models.events;

import com.dornerio.tbapp.models.misc.TestToTake;

/**
 * The server's answer with a test to attempt. A failed call is posted as one built from its message. id is the test it belongs to, set
 * once it arrives.
 */
public class EventGsonTestResponse {
    public boolean success;
    public String message;
    public TestToTake data;
    private String id;

    public EventGsonTestResponse() {
    }

    public EventGsonTestResponse(String message) {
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
