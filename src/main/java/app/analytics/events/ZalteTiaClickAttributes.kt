package app.analytics.events

/** The attributes of a tap on a goal's content: the goal, where the tap came from and the screen. */
class ZalteTiaClickAttributes {
    var goalId: String? = null
    var goalName: String? = null
    var source: String? = null
    var screen: String? = null
}
