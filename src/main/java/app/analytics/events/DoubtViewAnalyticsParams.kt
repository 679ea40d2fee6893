package app.analytics.events

/** The attributes of a doubt seen on a test's analysis: the doubt, its tag and the test. */
class DoubtViewAnalyticsParams {
    var doubtId: String? = null
    var doubtTagName: String? = null
    var testId: String? = null
    var testName: String? = null
    var source: String? = null
}
