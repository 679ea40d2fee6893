/*
 * The three states the practice list screen renders: loading, a loaded page model, or a failure's
 * throwable.
 */
package goalpage

import practicemodel.GoalPracticeListPageModel

sealed class GoalPracticeListState {
    object Loading : GoalPracticeListState()
    data class Data(val goalPracticeListPageModel: GoalPracticeListPageModel) : GoalPracticeListState()
    data class Error(val error: Throwable) : GoalPracticeListState()
}
