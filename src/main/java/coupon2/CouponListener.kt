/*
 * Receives a coupon-apply event with its details, and a more tap.
 */
package coupon2

interface CouponListener {
    fun onCouponApplied(
        couponCode: String,
        title: String,
        desc: String,
        img: String,
        expiresIn: String
    )

    fun onMoreClicked()
}
