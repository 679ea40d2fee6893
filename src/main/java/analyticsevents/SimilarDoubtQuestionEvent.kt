package analyticsevents

import eventattributes.ItemSpacingDecoration
import events.TrackedEvent

/** A similar doubt's question was opened. */
class SimilarDoubtQuestionEvent(attributes: ItemSpacingDecoration) : TrackedEvent("similar_doubt_question_viewed", attributes)
