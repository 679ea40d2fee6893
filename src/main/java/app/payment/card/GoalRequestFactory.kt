/*
 * Builds a GoalSubscriptionViewModel from the bundle's goalId and the purchase model's productId
 * each time it is invoked, so it can serve wherever a no-argument creator function is expected.
 */
package app.payment.card

import com.dornerio.tbapp.models.payment.ToPurchaseModel.GoalBundle as PurchaseGoalBundle
import com.dornerio.tbapp.models.payment.ToPurchaseModel
import rennelio.GoalSubscriptionViewModel

internal class GoalRequestFactory(
    val item: PurchaseGoalBundle,
    val model: ToPurchaseModel
) : () -> GoalSubscriptionViewModel {
    override fun invoke(): GoalSubscriptionViewModel =
        GoalSubscriptionViewModel(item.goalId, model.productId)
}
