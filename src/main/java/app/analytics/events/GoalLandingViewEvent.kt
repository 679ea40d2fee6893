package app.analytics.events

/**
 * The attributes of a goal page view: which goal (productId, productName) and which screen of it.
 */
data class GoalLandingViewEvent(
    val productId: String?,
    val productName: String?,
    val screen: String
)
