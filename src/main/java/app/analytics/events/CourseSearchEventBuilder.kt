package app.analytics.events

/** The attributes of a search inside a course: the screen's event name, the term, and what started it. */
class CourseSearchEventBuilder {
    private var eventName: String? = null
    private var searchQuery: String? = null
    private var trigger: String? = null

    fun setEventName(eventName: String) { this.eventName = eventName }

    fun setSearchQuery(searchQuery: String) { this.searchQuery = searchQuery }

    fun setTrigger(trigger: String) { this.trigger = trigger }
}
