package events

import app.analytics.events.CourseAttributes

/** A course's curriculum PDF was downloaded from its selling page. */
class CurriculumProofEvent(attributes: CourseAttributes) : TrackedEvent("curriculum_downloaded", attributes)
