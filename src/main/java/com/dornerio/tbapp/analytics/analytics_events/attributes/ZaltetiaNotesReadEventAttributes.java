package com.dornerio.tbapp.analytics.analytics_events.attributes;

import androidx.annotation.Keep;

/** The notes of a super coaching goal were read, with the goal. */
@Keep
public class ZaltetiaNotesReadEventAttributes extends NotesEventAttributes {
}
