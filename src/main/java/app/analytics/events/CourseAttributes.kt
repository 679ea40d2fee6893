package app.analytics.events

/**
 * Where a course-selling action happened, for its analytics: the tab and tracked action, the
 * source (label and id) the page was opened from, the entity and the product.
 */
class CourseAttributes {
    var tabType: TabType? = null
    var eventType: CoachingTrackingEvent? = null
    var sourceName: String? = null
    var sourceId: String? = null
    var entityName: String? = null
    var productId: String? = null
    var productName: String? = null
}
