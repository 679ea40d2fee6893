package com.dornerio.tbapp.analytics.analytics_events.attributes;

import androidx.annotation.Keep;

/** A notes PDF was downloaded (any course), with its product type. */
@Keep
public class NotesDownloadedEventsAttributes extends NotesEventAttributes {
}
