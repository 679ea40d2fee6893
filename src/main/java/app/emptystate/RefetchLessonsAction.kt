/*
 * Reloads lessons for the current super group and goal when invoked, as a no-argument callback.
 */
package app.emptystate

import androidx.compose.runtime.State
import app.masterclass.dashboard.MasterclassLandingViewModel
import com.dornerio.tbapp.models.masterclassmodule.v2.superGroupSelection.SuperGroup

internal class RefetchLessonsAction(
    private val viewModel: MasterclassLandingViewModel,
    private val superGroup: State<SuperGroup?>,
    private val goalId: String,
) : () -> Unit {
    override fun invoke() {
        // The group id is taken when the callback runs, not when it is built; with no group
        // selected the id is empty.
        viewModel.getLessonsByDateAndGroupTagID(superGroup.value?.id ?: "", goalId)
    }
}
