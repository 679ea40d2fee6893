package goal

import goaldata.GoalCourseFilter

/** The goal a list page belongs to: its id, its name and what it offers for sale. */
data class GoalPageHeader(
    val goalId: String,
    val goalName: String,
    val goalResponse: GoalCourseFilter? = null
)
