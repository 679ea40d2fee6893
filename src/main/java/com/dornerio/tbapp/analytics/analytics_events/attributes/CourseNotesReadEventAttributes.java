package com.dornerio.tbapp.analytics.analytics_events.attributes;

import androidx.annotation.Keep;

/** The notes of a course were read. */
@Keep
public class CourseNotesReadEventAttributes extends NotesEventAttributes {
}
