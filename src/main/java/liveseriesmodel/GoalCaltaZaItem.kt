package liveseriesmodel

/**
 * One ongoing live series of a goal tag, as its card shows it: id, title, features line and image.
 */
data class GoalCaltaZaItem(
    val id: String,
    val title: String?,
    val subtitle: String?,
    val image: String?
)
