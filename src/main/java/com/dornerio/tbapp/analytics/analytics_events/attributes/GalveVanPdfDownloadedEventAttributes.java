package com.dornerio.tbapp.analytics.analytics_events.attributes;

import androidx.annotation.Keep;

/** A PDF of notes opened from the study tab was downloaded, with the study tab's label. */
@Keep
public class GalveVanPdfDownloadedEventAttributes extends NotesEventAttributes {
}
