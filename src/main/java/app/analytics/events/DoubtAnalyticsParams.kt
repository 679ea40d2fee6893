package app.analytics.events

/** The attributes of a doubt opened from a list: the doubt, its answers, solved, images, subject and container. */
class DoubtAnalyticsParams {
    var doubtId: String? = null
    var answersCount: String? = null
    var solved: Int = 0
    var hasImage: Int = 0
    var subject: String? = null
    var containerType: String? = null
}
