package events

/** Something of a goal was shared: the goal, what was shared (action) and from which screen. */
class GoalShareEventAttributes {
    var goalId: String? = null
    var goalTitle: String? = null
    var action: String? = null
    var screenName: String? = null
}
