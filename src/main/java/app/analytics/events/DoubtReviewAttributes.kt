package app.analytics.events

/** The attributes of a review of a moderator's answer: the doubt, its type, images, the verdict (voteType 1 rejects) and subject. */
class DoubtReviewAttributes {
    var doubtId: String? = null
    var type: String? = null
    var hasImage: Boolean = false
    var voteType: Int = 0
    var isSolved: Boolean = false
    var subject: String? = null
}
