package coupon

import com.dornerio.tbapp.repo.repositories.DynamicCouponRepository
import coupon.apply.PassUseCase

/**
 * Applying a coupon to a pass: the coupon repository verifies codes, PassUseCase finds the best
 * coupon a product offers. The test series screen's DependencyProvider builds it.
 */
class ApplyCouponUseCase(
    private val couponRepository: DynamicCouponRepository,
    private val passUseCase: PassUseCase
)
