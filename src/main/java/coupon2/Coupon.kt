/*
 * Holds one coupon's display data, code and whether it is applied.
 */
package coupon2

data class Coupon(
    val title: String,
    val desc: String,
    val img: String,
    val coupon: String,
    val expiresIn: String?=null,
    var isApplied: Boolean = false,
    val isCGCoupon: Boolean = false
)
