package com.dornerio.tbapp.models.events;

import com.dornerio.tbapp.models.misc.TestResponse;

import java.util.Map;

/**
 * Body sent to a test's endpoint: the task ("sync", "submit" or "resume"), the question reached
 * and the answers to store, by question id.
 */
public class EventTestResponseSyncRequest {
    public String task;
    public String currentQuestion;
    public Map<String, TestResponse> responses;

    @Override
    public String toString() {
        return "task=" + task + ", currentQuestion=" + currentQuestion + ", responses=" + (responses == null ? 0 : responses.size());
    }
}
