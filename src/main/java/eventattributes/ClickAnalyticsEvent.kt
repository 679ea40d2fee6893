package eventattributes

/**
 * The attributes of a click on a goal page, set step by step: whether it was the first item, the
 * clicked text, the page, the goal and the course.
 */
class ClickAnalyticsEvent {
    var isFirst: Boolean = false
        private set
    var clickText: String? = null
        private set
    var page: String? = null
        private set
    var goalId: String? = null
        private set
    var courseId: String? = null
        private set

    fun clickPos(isFirst: Boolean) = apply { this.isFirst = isFirst }
    fun text(clickText: String) = apply { this.clickText = clickText }
    fun pageName(page: String) = apply { this.page = page }
    fun goalId(goalId: String) = apply { this.goalId = goalId }
    fun courseId(courseId: String) = apply { this.courseId = courseId }
}
