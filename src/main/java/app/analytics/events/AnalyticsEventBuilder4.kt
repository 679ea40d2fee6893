package app.analytics.events

/** The attributes of a goal page visit: the goal (product), whether it is paid for, and the screen. */
class AnalyticsEventBuilder4 {
    var productId: String = ""
    var productName: String = ""
    var paid: Boolean = false
    var screen: String = ""
}
