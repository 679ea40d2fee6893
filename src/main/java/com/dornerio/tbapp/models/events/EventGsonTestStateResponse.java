package com.dornerio.tbapp.models.events;

import com.dornerio.tbapp.models.misc.TestState;

/**
 * The server's answer with where the student stands in a test. A failed call is posted as one built from its message. id is the test it belongs to, set
 * once it arrives.
 */
public class EventGsonTestStateResponse {
    public boolean success;
    public String message;
    public TestState data;
    private String id;

    public EventGsonTestStateResponse() {
    }

    public EventGsonTestStateResponse(String message) {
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
