package tags

/**
 * One filter tab of a goal's list pages (courses, classes, notes, practice): its title, the tag id
 * the page filters by, and whether it is the selected tab.
 */
data class TagStatsModel(
    val title: String,
    val id: String,
    var isSelected: Boolean = false
)
