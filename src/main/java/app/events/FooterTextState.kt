package app.events

/**
 * The attributes of the test-paused event; each is sent under its field name.
 */
class FooterTextState {
    var category: String? = null
    var text: String? = null
    var testAttemptId: String? = null
    var testName: String? = null
    var pageName: String? = null
    var courseTag: String? = null
    var targetTitles: String? = null
    var testType: String? = null
}
