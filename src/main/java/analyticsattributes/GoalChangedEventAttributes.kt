package analyticsattributes

/**
 * Attributes of a tap on the goal switcher: the goal then selected and the screen it was on.
 */
class GoalChangedEventAttributes {
    var goalId: String? = null
    var goalTitle: String? = null
    var eventName: String? = null
    var screenName: String? = null
}
