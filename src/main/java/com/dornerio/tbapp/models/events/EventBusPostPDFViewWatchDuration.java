package com.dornerio.tbapp.models.events;

/**
 * Posted when the PDF viewer closes: how long (in seconds) the notes PDF was on screen.
 */
public class EventBusPostPDFViewWatchDuration {

    private final int duration;

    public EventBusPostPDFViewWatchDuration(int duration) {
        this.duration = duration;
    }

    public int getDuration() {
        return duration;
    }
}
