package com.dornerio.tbapp.analytics.analytics_events.attributes;

import androidx.annotation.Keep;

/** Notes opened from the study tab were read, with the study tab's label. */
@Keep
public class GalveVanNotesReadEventAttributes extends NotesEventAttributes {
}
