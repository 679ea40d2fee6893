package com.dornerio.tbapp.models.events;

/**
 * Asks the test screen to show (or hide) its retry state after a failed load.
 */
public class EventShowRetryState {
    public boolean show;

    public EventShowRetryState(boolean show) {
        this.show = show;
    }
}
