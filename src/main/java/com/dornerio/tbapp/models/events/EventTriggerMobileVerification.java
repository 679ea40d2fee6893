package com.dornerio.tbapp.models.events;

/**
 * Asks the screen on top to show the mobile verification dialog; screenName says where the ask
 * came from.
 */
public class EventTriggerMobileVerification {
    public String screenName;

    public EventTriggerMobileVerification(String screenName) {
        this.screenName = screenName;
    }
}
