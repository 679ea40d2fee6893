/*
 * Shows the goal's title together with the faculties that the view model returns.
 */
package app.goal.subscription

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.dornerio.tbapp.models.tb_super.goalpage.Goal
import rennelio.GoalSubscriptionViewModel

class GoalTitleContent(
    private val goal: Goal?,
    private val viewModel: GoalSubscriptionViewModel
) {
    @Composable
    fun renderGoalTitle(item: LazyItemScope) {
        // A null goal, properties object or title falls back to an empty string.
        val title = goal?.goalProperties?.title ?: ""
        showGoalFaculties(title, viewModel.getFaculties())
    }
}
