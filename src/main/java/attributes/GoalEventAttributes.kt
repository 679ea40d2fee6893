package attributes

/** The attributes of an event about a goal: which goal, whether it is bought, and the screen. */
class GoalEventAttributes {
    var isPaid: Boolean = false
    var goalId: String = ""
    var goalTitle: String = ""
    var screen: String = ""
}
