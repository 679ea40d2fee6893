package com.dornerio.tbapp.models.tests;

/**
 * Raised when a section of a sectional-submit test is accepted by the server. activityAddress names the screen that asked, so only that screen handles it.
 */
public class SectionSubmit {
    private int activityAddress;

    public int getActivityAddress() {
        return activityAddress;
    }

    public void setActivityAddress(int activityAddress) {
        this.activityAddress = activityAddress;
    }
}
