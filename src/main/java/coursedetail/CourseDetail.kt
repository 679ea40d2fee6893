package coursedetail

/**
 * The pricing bar under a goal's course list, made from one of the goal's plans: a plan the
 * student holds shows its title; otherwise the price per month, the old price and the plan's length
 * ("Get 12 months @ Just").
 */
class CourseDetail(
    private val active: Boolean,
    private val planTitle: String,
    private val pricePerMonth: Int,
    private val oldPrice: Int,
    private val length: Int,
    private val lengthUnit: String
) {
    fun isActive(): Boolean = active

    fun title(): String = planTitle

    fun count(): Int = pricePerMonth

    fun subtitle(): Int = oldPrice

    fun price(): Int = length

    fun period(): String = lengthUnit
}
