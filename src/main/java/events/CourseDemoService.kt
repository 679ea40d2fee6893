package events

/** The goal selection screen view's attributes: whether the student has goal subscriptions, and the screen. */
class CourseDemoService {
    var hasGoalSubs: Boolean = false
    var screenName: String = ""
}
