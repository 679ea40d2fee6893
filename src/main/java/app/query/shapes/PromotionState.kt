package app.query.shapes

/** The __projection of the promotion-state request: the state of the goal's promotion. */
object PromotionState {
    const val holder: String = "{\"promotionState\":1}"
}
