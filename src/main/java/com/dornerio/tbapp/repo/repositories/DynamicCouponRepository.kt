/*
 * Fetches a student's coupons and checks a coupon code through a Retrofit service built from the
 * base repository, running every request on ioDispatcher. getCoupons chooses between a
 * student-wide endpoint and a goal-specific one based on goalId, while verifyCouponCode forwards
 * its arguments along with a fixed platform string.
 */
package com.dornerio.tbapp.repo.repositories

import app.network.api.CouponApi2
import com.dornerio.tbapp.models.coupon.CouponCodeResponse
import com.dornerio.tbapp.models.dynamicCoupons.DynamicCouponResponse
import com.dornerio.tbapp.network.BaseRepository
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import download3.DateFormatter

/** The name DynamicCouponViewModel takes this repository under. */
typealias CouponService = DynamicCouponRepository

class DynamicCouponRepository : BaseRepository() {


    /**
     * Built once per repository instance from the base repository's Retrofit client.
     */
    private val service = getRetrofit().create(CouponApi2::class.java)

    suspend fun getCoupons(
        studentId: String,
        includeExpired: Boolean = false,
        goalId: String = "",
        isActive: Boolean = false
    ): DynamicCouponResponse {

        return withContext(ioDispatcher) {
            // An empty or whitespace-only goalId selects the student-wide endpoint, so
            // goal-specific defaults such as sendRenewalCoupon are never sent then.
            val couponResponse = if (goalId.isBlank()) {
                async { service.getStudentCoupons(studentId, includeExpired) }
            } else {
                // A student subscribed to the goal is sent its renewal coupons too.
                val inEligible = DateFormatter.isValidDate(goalId)
                async {
                    // the third parameter keeps the service's default value
                    service.getStudentCouponsByGoalId(
                        studentId,
                        includeExpired,
                        goalId = goalId, sendRenewalCoupon = inEligible
                    )
                }
            }
            // The single deferred is awaited straight away; the !! throws NullPointerException if
            // the service yields null.
            couponResponse.await()!!
        }
    }

    suspend fun verifyCouponCode(
        couponCode: String,
        courseId: String,
        planId: String,
        productId: String,
        source: String = "",
        type: String = "",
        paymentId: String = "",
        extra: String = "",

        ): CouponCodeResponse {
        // The fixed "android" value goes second, and the optional parameters default to empty
        // strings.
        return withContext(ioDispatcher) {
            service.applyCoupon(
                couponCode,
                "android",
                courseId,
                planId,
                productId,
                source,
                type,
                paymentId,
                extra
            )
        }
    }


}
