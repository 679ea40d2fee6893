package com.dornerio.tbapp.analytics.analytics_events.attributes;

/**
 * The attributes of a refer-and-earn page visit: whether the student's number is verified, and the
 * screen the page was opened from.
 */
public class ReferAndEarnPageVisitEventAttributes {
    private final boolean isMobileVerified;
    private final String screen;

    public ReferAndEarnPageVisitEventAttributes(boolean isMobileVerified, String screen) {
        this.isMobileVerified = isMobileVerified;
        this.screen = screen;
    }

    public boolean isMobileVerified() {
        return isMobileVerified;
    }

    public String getScreen() {
        return screen;
    }
}
