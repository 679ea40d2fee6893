package com.dornerio.tbapp.models.events;

/**
 * The server's answer to a sync, submit or resume of a test; data.remT is the time left in
 * seconds, negative once the test's time is over.
 */
public class EventTestSyncResponse {
    public boolean success;
    public String message;
    public Data data;

    public static class Data {
        public int remT;
    }

    @Override
    public String toString() {
        return "success=" + success + ", remT=" + (data == null ? "" : data.remT);
    }
}
