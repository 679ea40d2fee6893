/*
 * Defines eight notes-screen events. Each is a TrackedEvent that only chooses its name and passes
 * its attributes through, so adding one needs no other state.
 */
package events

import com.dornerio.tbapp.analytics.analytics_events.attributes.CourseNotesReadEventAttributes
import com.dornerio.tbapp.analytics.analytics_events.attributes.CoursePdfDownloadedEventAttributes
import com.dornerio.tbapp.analytics.analytics_events.attributes.GalveVanNotesReadEventAttributes
import com.dornerio.tbapp.analytics.analytics_events.attributes.GalveVanPdfDownloadedEventAttributes
import com.dornerio.tbapp.analytics.analytics_events.attributes.NotesDownloadedEventsAttributes
import com.dornerio.tbapp.analytics.analytics_events.attributes.SelectNotesReadEventAttributes
import com.dornerio.tbapp.analytics.analytics_events.attributes.SelectPdfDownloadedEventAttributes
import com.dornerio.tbapp.analytics.analytics_events.attributes.ZaltetiaNotesReadEventAttributes

// The notes screen's events. Those given a name (a masterclass's, the study tab's, a goal's) are
// sent under it; the others under their own.

class CourseNotesReadEvent(attributes: CourseNotesReadEventAttributes) :
    TrackedEvent("course_notes_read", attributes)

/**
 * The name is fixed, and callers cannot change it.
 */
class CoursePdfDownloadedEvent(attributes: CoursePdfDownloadedEventAttributes) :
    TrackedEvent("course_pdf_downloaded", attributes)

class NotesDownloadedEvent(attributes: NotesDownloadedEventsAttributes) :
    TrackedEvent("notes_downloaded", attributes)

/**
 * eventName is nullable here. Only null falls back to "select_notes_read", so a caller with no
 * masterclass or goal name still sends a named event, and any other string is used as given.
 */
class SelectNotesReadEvent(attributes: SelectNotesReadEventAttributes, eventName: String?) :
    TrackedEvent(eventName ?: "select_notes_read", attributes)

/**
 * This uses the same rule as SelectNotesReadEvent: a null eventName gives "select_pdf_downloaded".
 */
class SelectPdfDownloadedEvent(attributes: SelectPdfDownloadedEventAttributes, eventName: String?) :
    TrackedEvent(eventName ?: "select_pdf_downloaded", attributes)

/**
 * Unlike the Select events, eventName is non-null and has no fallback. A Kotlin caller cannot pass
 * null, and a null from Java fails at construction.
 */
class StudyTabNotesReadEvent(attributes: GalveVanNotesReadEventAttributes, eventName: String) :
    TrackedEvent(eventName, attributes)

class StudyTabPdfDownloadedEvent(attributes: GalveVanPdfDownloadedEventAttributes, eventName: String) :
    TrackedEvent(eventName, attributes)

/**
 * As with the two study-tab events, the name comes only from the caller.
 */
class SupercoachingNotesReadEvent(attributes: ZaltetiaNotesReadEventAttributes, eventName: String) :
    TrackedEvent(eventName, attributes)
