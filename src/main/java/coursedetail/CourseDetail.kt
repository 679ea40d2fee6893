package coursedetail

/**
 * The pricing bar under a goal's course list, made from one of the goal's plans: a plan the
 * student holds shows its title; otherwise the plan's length ("Get 12 months @ Just"), its selling
 * price, and its old price struck through.
 */
class CourseDetail(
    private val active: Boolean,
    private val planTitle: String,
    private val oldPrice: Int,
    private val sellingPrice: Int,
    private val length: Int,
    private val lengthUnit: String
) {
    fun isActive(): Boolean = active

    fun title(): String = planTitle

    /** The price the bar strikes through (the page's monthlyCharge). */
    fun count(): Int = oldPrice

    /** The price the bar offers (the page's discountedPrice). */
    fun subtitle(): Int = sellingPrice

    fun price(): Int = length

    fun period(): String = lengthUnit
}
