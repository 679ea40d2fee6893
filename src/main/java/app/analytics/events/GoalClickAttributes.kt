package app.analytics.events

/** The attributes of a tap on a goal's card: which goal, the component tapped and the screen. */
class GoalClickAttributes {
    var goalId: String? = null
    var goalName: String? = null
    var component: String? = null
    var screen: String? = null
}
