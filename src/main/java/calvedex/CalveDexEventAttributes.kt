package calvedex

/** A skill course page's action (e.g. "BookNowClicked"), posted on the event bus. */
data class CalveDexEventAttributes(
    val actionType: String
)
