/*
 * A no-argument callback that logs an "exploreOtherGoals" category click for the goal, then runs
 * the supplied explore callback.
 */
package app.emptystate

import app.masterclass.dashboard.MasterclassLandingViewModel

internal class ExploreOtherGoalsAction(
    private val viewModel: MasterclassLandingViewModel,
    private val goalId: String,
    private val onExplore: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        viewModel.trackCategoryClick("exploreOtherGoals", goalId)
        onExplore.invoke()
    }
}
