package tracking

import app.analytics.events.SimilarDoubtMatchData
import app.analytics.events.TrackingEventData
import events.TrackedEvent

/** The similar-doubts sheet was closed: how, from where, and whether feedback was given. */
class SimilarDoubtFeedbackEvent(data: TrackingEventData) : TrackedEvent("similar_doubt_feedback", data)

/** The student said whether a similar doubt matched theirs. */
class SimilarDoubtMatchEvent(data: SimilarDoubtMatchData) : TrackedEvent("similar_doubt_match", data)
