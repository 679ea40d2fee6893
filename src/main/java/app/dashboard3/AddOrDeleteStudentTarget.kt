/*
 * Applies one add-or-remove event for a student target. It first updates the sticky handler and
 * records the outcome in the view model's goal-landing state. Unless that outcome is an error, it
 * then passes the same target id and flag to both enrollment updates.
 */
package app.dashboard3

import com.dornerio.tbapp.models.exam.examScreen.EventBusTargetModel
import com.dornerio.tbapp.network.RequestResult

class AddOrDeleteStudentTarget(
    private val model: EventBusTargetModel,
    private val viewModel: DashboardViewModel
) {

    suspend fun execute() {
        try {
            try {
                // 1 adds the target, any other value removes it
                if (model.addOrRemoveExam == 1) {
                    viewModel.getStickyHandler().addTarget(model.targetId)
                } else {
                    viewModel.getStickyHandler().removeTarget(model.targetId)
                }

                // Success wraps the original event model, so observers can see which target and
                // flag were applied.
                viewModel.getGoalLandingVersionsState().value = RequestResult.Success(model)
            } catch (e: Exception) {
                viewModel.getGoalLandingVersionsState().value = RequestResult.Error(e)
            }
        } finally {
            // This runs after either branch and reads the state that was just written. A failed
            // sticky-handler call therefore skips both enrollment updates, while success passes
            // addOrRemoveExam through unchanged, for example 1 for an add.
            if (viewModel.getGoalLandingVersionsState().value !is RequestResult.Error) {
                viewModel.updateTargetEnrollment(model.targetId, model.addOrRemoveExam)
                viewModel.updateStudentTargetEnrollment(model.targetId, model.addOrRemoveExam)
            }
        }
    }
}
