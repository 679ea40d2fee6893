package analyticsevents

/** A visit to a chapter's notes tab of a goal, sent under the name the tab gives. */
typealias SupercoachingSubjectNotesVisitedEvent = events.PracticeVisitedEvent
