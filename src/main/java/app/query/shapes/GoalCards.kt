package app.query.shapes

/**
 * The shape of the goal cards answer: get() gives its __projection query value, each field of a
 * card marked with 1.
 */
class GoalCards(private val fields: List<String>) {

    fun get(): String = fields.joinToString(",", "{\"goalCards\":{", "}}") { "\"$it\":1" }

    companion object {
        val holder = GoalCards(listOf("_id", "properties", "isSubscribed", "goalSubs", "coupon", "discountPercent"))
    }
}
