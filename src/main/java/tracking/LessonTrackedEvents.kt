package tracking

import app.analytics.events.LessonTrackingEvent
import eventattributes.LessonInfoEvent
import events.TrackedEvent

/** A course lesson was completed. */
class CourseLessonCompletedEvent(event: LessonTrackingEvent) : TrackedEvent("course_lesson_completed", event)

/** A masterclass or premium lesson was completed (the name says which). */
class LessonCompletedEvent(event: LessonInfoEvent, name: String) : TrackedEvent(name, event)

/** A study-tab lesson was viewed. */
class StudyLessonViewedEvent(event: LessonViewedEvent) : TrackedEvent("study_lesson_viewed", event)
