package events

/** Posted on the EventBus when a result of a course's search is tapped: what it was and where it stood. */
class SearchResultClickEvent(val resultModel: SearchResultClickModel)

/** A tapped search result: its type, course, value (its id or title), place in the list and tab. */
class SearchResultClickModel(
    val resultType: String?,
    val courseId: String?,
    val value: String?,
    val index: Int,
    val searchTab: String?
)
