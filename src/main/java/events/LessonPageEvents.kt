package events

import com.dornerio.tbapp.analytics.analytics_events.attributes.SelectLessonStartedResumedEventAttributes
import eventattributes.AutoStartCancelledEvent
import eventattributes.CourseEvent
import eventattributes.LessonClickEvent
import eventattributes.LessonDetailsEvent
import tracking.LessonPageVisitEvent

// The events of the lesson page (LessonFragment): each is sent under its name with its attributes.

/** A module's auto start was cancelled on a lesson page. */
class AutoStartCancelledAnalyticsEvent(event: AutoStartCancelledEvent) :
    TrackedEvent("lesson_auto_start_cancelled", event)

/** A course lesson's page was visited. */
class CourseLessonEvent(event: CourseEvent) : TrackedEvent("course_lesson_page_visited", event)

/** A course lesson was started (the name says which). */
class CourseLessonStartedEvent(event: LessonClickEvent, name: String) : TrackedEvent(name, event)

/** A course lesson was resumed (the name says which). */
class CourseLessonResumedEvent(event: LessonClickEvent, name: String) : TrackedEvent(name, event)

/** A premium course's lesson page was visited. */
class GlobalPassPurchaseEvent(event: LessonDetailsEvent) : TrackedEvent("select_lesson_page_visited", event)

/** A lesson was opened; sendToUser: the event is also kept on the student's profile. */
class LessonDetailsTrackedEvent(event: LessonDetailsEvent, val sendToUser: Boolean) :
    TrackedEvent("lesson_details", event)

/** A study-tab lesson's page was visited. */
class LessonPageVisitedEvent(event: LessonPageVisitEvent, val sendToUser: Boolean) :
    TrackedEvent("study_lesson_page_visited", event)

/** A masterclass or premium lesson was visited, started or resumed (the name says which). */
class MasterclassLessonVisitedEvent(
    attributes: SelectLessonStartedResumedEventAttributes,
    name: String,
    val sendToUser: Boolean = false
) : TrackedEvent(name, attributes)
