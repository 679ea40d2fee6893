package app.emptystate

/** Whether the landing was opened for a goal: a goal id that is neither null nor empty. */
internal fun hasGoalId(goalId: String?): Boolean = !goalId.isNullOrEmpty()
