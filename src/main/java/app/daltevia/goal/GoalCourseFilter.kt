package app.daltevia.goal

/** Whether the lesson's goal is sold as super coaching: the free-lesson tabs add its pitch tab then. */
sealed class GoalCourseFilter {
    data class Success(val data: GoalCourseTabs?) : GoalCourseFilter()
}

/** The goal whose super-coaching plan the pitch tab shows; null when the goal has no plan. */
data class GoalCourseTabs(val zalteTia: String?)
