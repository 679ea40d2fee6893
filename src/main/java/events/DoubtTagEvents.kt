package events

/** The doubt-posted event under the name the tag screen imports. */
typealias DoubtPostedEvent = com.dornerio.tbapp.analytics.analytics_events.events.DoubtPostedEvent

/** The student opened the similar doubts found for the doubt being asked. */
class SimilarDoubtsEvent(attributes: attributes.SimilarDoubtsAttributes) : TrackedEvent("similar_doubts", attributes)
