package com.dornerio.tbapp.models.course.lesson

// Posted on the event bus to the lesson screen (LessonFragment's onEventMainThread handlers).

/** A module was started out of the lesson's order; type is the module's kind (Practice, Quiz, Test, Notes, Video). */
data class LessonEntityStartFromOrderSkipped(val type: String?)

/** A lesson quiz's auto start was cancelled. */
class LessonQuizAutoStartCancelled

/** A lesson quiz was started. */
class LessonQuizStarted
