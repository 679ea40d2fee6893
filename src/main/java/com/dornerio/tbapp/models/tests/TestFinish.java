package com.dornerio.tbapp.models.tests;

/**
 * Raised when the server says a test's time is over. activityAddress names the screen that asked, so only that screen handles it.
 */
public class TestFinish {
    private int activityAddress;

    public int getActivityAddress() {
        return activityAddress;
    }

    public void setActivityAddress(int activityAddress) {
        this.activityAddress = activityAddress;
    }
}
