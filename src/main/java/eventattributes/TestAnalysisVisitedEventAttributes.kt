package eventattributes

/** The attributes of a visit to a test's analysis: the test, its kind, and whether it is the full one. */
class TestAnalysisVisitedEventAttributes {
    var testId: String? = null
    var testName: String? = null
    var testType: String? = null
    var isFullAnalysis: String? = null
}
