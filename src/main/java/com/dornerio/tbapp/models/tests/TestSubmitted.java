package com.dornerio.tbapp.models.tests;

/**
 * Raised when a test's submission is accepted. activityAddress names the screen that asked, so only that screen handles it.
 */
public class TestSubmitted {
    private int activityAddress;

    public int getActivityAddress() {
        return activityAddress;
    }

    public void setActivityAddress(int activityAddress) {
        this.activityAddress = activityAddress;
    }
}
