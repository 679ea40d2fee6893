package app.analytics.events

/**
 * The attributes of a goal page visit: the goal (product), whether it is paid for, and the screen; a
 * goal section's page also names the goal, the course it stands for, the section and where it came from.
 */
class AnalyticsEventBuilder4 {
    var productId: String = ""
    var productName: String = ""
    var paid: Boolean = false
    var screen: String = ""
    var goalId: String = ""
    var goalTitle: String = ""
    var courseId: String = ""
    var courseTitle: String = ""
    var isLandingPage: Boolean = false
    var sectionName: String = ""
    var from: String = ""
}
