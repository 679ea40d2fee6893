package com.dornerio.tbapp.models.events;

import com.dornerio.tbapp.models.misc.LoadingInterface;

/**
 * Posted when the practice question list shows a question that is not loaded yet: the question at
 * position is to be fetched, with loading shown while it comes.
 */
public class EventGetQuestion {
    public final int position;
    public final LoadingInterface loading;

    public EventGetQuestion(int position, LoadingInterface loading) {
        this.position = position;
        this.loading = loading;
    }
}
