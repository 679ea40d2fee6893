package com.dornerio.tbapp.analytics.analytics_events.attributes;

import androidx.annotation.Keep;

/** A PDF of a select (premium) course's or a masterclass's notes was downloaded. */
@Keep
public class SelectPdfDownloadedEventAttributes extends NotesEventAttributes {
}
