package app.query.shapes

/**
 * The __projection of the goal-subscription request: the goal's properties and stats, its plans
 * and the coupon the answer carries.
 */
object GoalDetails {
    const val PROJECTION: String =
        "{\"goalProperties\":1,\"subscriptions\":1,\"coupon\":1,\"goalStats\":1}"
}
