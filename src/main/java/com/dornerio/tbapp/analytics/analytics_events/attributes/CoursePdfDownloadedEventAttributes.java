package com.dornerio.tbapp.analytics.analytics_events.attributes;

import androidx.annotation.Keep;

/** A PDF of a course's notes was downloaded. */
@Keep
public class CoursePdfDownloadedEventAttributes extends NotesEventAttributes {
}
