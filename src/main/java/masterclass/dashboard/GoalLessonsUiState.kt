package masterclass.dashboard

/**
 * The masterclass lessons of a goal as one list row.
 */
data class GoalLessonsUiState(
    val goalID: String,
    val lessonsUiState: LessonsUiState
)
