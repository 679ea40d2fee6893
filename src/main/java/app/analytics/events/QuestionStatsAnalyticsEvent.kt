package app.analytics.events

/** What is reported when a solution's question is shown: the student's time against the average. */
class QuestionStatsAnalyticsEvent {
    var sectionName: String? = null
    var questionId: String? = null
    var testId: String? = null
    var testName: String? = null
    var target: String? = null
    var type: String? = null
    var studentTime: Long = 0
    var studentResStatus: String? = null
    var screenName: String? = null
    var language: String? = null
    var averageTime: Long = 0
    var category: String? = null
}
