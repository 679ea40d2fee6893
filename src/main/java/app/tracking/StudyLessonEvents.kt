package app.tracking

import app.analytics.events.NpsService
import app.analytics.events.SeriesRepository
import events.TrackedEvent

/** A study-tab lesson was completed; sendToUser: the event is also kept on the student's profile. */
class StudyLessonCompletedEvent(event: NpsService, name: String, val sendToUser: Boolean) : TrackedEvent(name, event)

/**
 * A study-tab lesson was started or resumed (the name says which); each copy goes to one of the two
 * destinations its flags name.
 */
class StudyLessonTrackingEvent(
    event: SeriesRepository,
    name: String,
    val sendToUser: Boolean,
    val sendToApp: Boolean
) : TrackedEvent(name, event)
