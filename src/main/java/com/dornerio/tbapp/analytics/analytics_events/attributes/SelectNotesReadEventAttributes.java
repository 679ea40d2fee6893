package com.dornerio.tbapp.analytics.analytics_events.attributes;

import androidx.annotation.Keep;

/** The notes of a select (premium) course or a masterclass were read. */
@Keep
public class SelectNotesReadEventAttributes extends NotesEventAttributes {
}
