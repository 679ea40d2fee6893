package analyticsattributes

/**
 * Attributes of a tap on a goal's announcements.
 */
class AnnouncementsEventBuilder {
    var goalTitle: String? = null
}
