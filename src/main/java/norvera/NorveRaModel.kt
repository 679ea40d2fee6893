package norvera

import coursesummary.CourseSummary

/** The super-coaching join card of a goal: the goal's name, its package and the plan to join. */
data class NorveRaModel(
    val goalName: String?,
    val superPackage: CourseSummary?,
    val joinDetails: NorveRaJoin?
)

data class NorveRaJoin(val product: NorveRaProduct?)

data class NorveRaProduct(val priceInfo: NorveRaPrice?)

/** A plan's price; the join button shows it only for the recommended plan. */
data class NorveRaPrice(val price: Int, val isRecommended: Boolean)
