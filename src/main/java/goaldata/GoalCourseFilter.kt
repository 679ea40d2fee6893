package goaldata

/**
 * What a goal's list pages know of the goal's purchase: the plan on offer and its price, which the
 * pages' pricing bars show. With no pricing (the goal has no plan) no bar is drawn.
 */
sealed class GoalCourseFilter {
    abstract val goalDetails: GoalCourseDetails?

    data class Request(override val goalDetails: GoalCourseDetails?) : GoalCourseFilter()
}

data class GoalCourseDetails(
    val pricing: GoalCourseRequest?
)

/**
 * A plan's price before the discount ([price], which the pages strike through), the price it is
 * offered at ([originalPrice]), its length, and a text shown in place of the price.
 */
data class GoalCourseRequest(
    val price: Int,
    val originalPrice: Int,
    val duration: Long,
    val durationUnit: String,
    val priceText: String = ""
) {
    val hasPriceText: Boolean
        get() = priceText.isNotEmpty()
}
