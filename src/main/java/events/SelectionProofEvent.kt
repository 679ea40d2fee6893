package events

import app.analytics.events.LessonUpdatedEvent

/** A course's selection-proof PDF was downloaded; the attributes are the course product's analytics fields. */
class SelectionProofEvent(attributes: LessonUpdatedEvent) : TrackedEvent("selection_proof_downloaded", attributes)
