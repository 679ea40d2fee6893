package lh0

import testseriesmapper.GoalTestSeriesData

/** The goal's test series page while it loads, once loaded, or failed. */
sealed class GoalListState {
    object Loading : GoalListState()
    data class Success(val data: GoalTestSeriesData) : GoalListState()
    data class Error(val error: Throwable) : GoalListState()
}
