package app.analytics.events

import events.TrackedEvent

/** What is reported when a solution's question is shown: the student's time against the average. */
class QuestionStatsAnalyticsEvent : TrackedEvent {
    constructor() : super("Solution Question Stats Viewed")

    /** The event sent for one a view model filled in: that event's fields are the attributes. */
    constructor(attributes: QuestionStatsAnalyticsEvent) : super("Solution Question Stats Viewed", attributes)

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
