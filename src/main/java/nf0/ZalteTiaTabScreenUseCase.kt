/*
 * Builds the super-coaching pitch for one goal. It reads the goal's plan from its course filter,
 * maps the plan's pricing into price details, fetches the goal title, and wraps both in a
 * ZalteTiaUiModel emitted once.
 */
package nf0

import app.pricing.remote.PricingRemote
import com.dornerio.tbapp.network.RequestResult
import com.dornerio.tbapp.repo.repositories.ProductsRepo
import goalnetwork.GoalRetrofitSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/** The super-coaching tab's pitch of a goal: its title and its plan's price. */
class ZalteTiaTabScreenUseCase(
    private val goalSource: GoalRetrofitSource,
    private val pricingRemote: PricingRemote,
    val productsRepo: ProductsRepo,
) {

    /** Emits one value: Success with a [ZalteTiaUiModel], or Error (also when no goal is given). */
    fun getZalteTiaDetails(goalId: String?): Flow<RequestResult<Any>> = flow {
        try {
            // A null goal throws IllegalArgumentException here, which the catch turns into the
            // Error emission.
            requireNotNull(goalId) { "no goal" }
            // Null when the goal has no details or its plan no pricing; the price details below
            // stay null then.
            val plan = goalSource.getCourseFilter(goalId).goalDetails?.pricing
            val price = plan?.let {
                ZalteTiaPriceDetails(
                    salePrice = it.originalPrice,
                    originalPrice = it.price,
                    validityValue = it.duration,
                    validityUnit = it.durationUnit,
                    showPriceLabel = it.hasPriceText,
                    priceLabel = it.priceText,
                )
            }
            // Product pitches are left null; only the id, title and price are filled.
            val goal = ZalteTiaGoal(
                ZalteTiaGoalSummary(goalId, pricingRemote.getGoalTitle(goalId), null),
                ZalteTiaPricing(ZalteTiaProduct(price)),
            )
            emit(RequestResult.Success(ZalteTiaUiModel(goalResponse = goal)))
        } catch (e: Exception) {
            emit(RequestResult.Error(e))
        }
    }
}
