package app.analytics.events

/** Whether a similar doubt matched the student's, with the doubt and the feedback given. */
class SimilarDoubtMatchData {
    var matched: String = ""
    var doubtType: String = ""
    var doubtId: String = ""
    var feedbackText: String = ""
    var sourceType: String = ""
}
