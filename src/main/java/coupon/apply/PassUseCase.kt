package coupon.apply

import app.obredex.landing2.SuperCommonRepo
import com.dornerio.tbapp.models.dynamicCoupons.Coupon

/**
 * Finds the best coupon offered for a product.
 */
class PassUseCase(private val superCommonRepo: SuperCommonRepo) {

    /** The first coupon the server offers as best for the product; null when it offers none. */
    suspend fun getCoupon(productId: String): Coupon? =
        superCommonRepo.getBestCoupon(productId).data.coupons.firstOrNull()
}
