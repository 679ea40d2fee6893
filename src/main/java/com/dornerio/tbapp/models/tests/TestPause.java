package com.dornerio.tbapp.models.tests;

/**
 * Raised when the answers of a paused test are saved on the server. activityAddress names the screen that asked, so only that screen handles it.
 */
public class TestPause {
    private int activityAddress;

    public int getActivityAddress() {
        return activityAddress;
    }

    public void setActivityAddress(int activityAddress) {
        this.activityAddress = activityAddress;
    }
}
