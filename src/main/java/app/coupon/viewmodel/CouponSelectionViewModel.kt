/*
 * Tracks a stored coupon response and matches its coupons to a course, reporting outcomes through
 * discountResult and clears through clearedResponse. setCouponResponse must run first for
 * clearCoupon, or a failed match, to clear a code.
 */
package app.coupon.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.events.Event2
import com.dornerio.tbapp.models.coupon.CouponCodeResponse
import com.dornerio.tbapp.models.coupon.CouponData

/**
 * ViewModel class to select coupon
 */

class CouponSelectionViewModel : ViewModel() {

    /**
     * Taken from every response passed to selectCourseCoupon, even when no coupon matches.
     */
    var couponCode: String = ""
    private val couponResponse: MutableLiveData<CouponCodeResponse> = MutableLiveData()
    val discountResult: MutableLiveData<Event2<Pair<Boolean, CouponData?>>> = MutableLiveData()
    private val clearedResponse: MutableLiveData<CouponCodeResponse?> = MutableLiveData()
    private var filteredCoupons: List<CouponData>? = null

    /** What the student is told when the chosen coupon doesn't apply to the course. */
    val couponAppliedMessage = "This coupon can't be applied to this course"

    fun setCouponResponse(couponResponse: CouponCodeResponse) {
        this.couponResponse.value = couponResponse
    }

    private fun getCouponResponse(): CouponCodeResponse? {
        return if (couponResponse.value != null) {
            couponResponse.value
        } else {
            null
        }
    }

    /**
     * Nulls the code on the stored response in place and posts that same object, or posts null if
     * nothing is stored.
     */
    fun clearCoupon() {
        getCouponResponse()?.couponCode = null
        clearedResponse.value = getCouponResponse()
    }

    fun selectCourseCoupon(courseID: Any, couponCodeResponse: CouponCodeResponse) {
        // Null when the response has no coupon list, in which case the let below is skipped and
        // nothing is posted.
        filteredCoupons = couponCodeResponse.couponCodeDetails.couponData?.filter {
            it.id == courseID
        }

        this.couponCode = couponCodeResponse.couponCode
        filteredCoupons?.let {
            if (it.isNotEmpty()) {
                // Only the first coupon whose id equals courseID is used, and the response's meta
                // info is written onto it in place.
                val coupon = it.first()
                coupon.couponDesc =
                couponCodeResponse.couponCodeDetails.couponMetaInfo.couponDesc
                coupon.discountValue =
                couponCodeResponse.couponCodeDetails.couponMetaInfo.discountValue
                coupon.discountType =
                couponCodeResponse.couponCodeDetails.couponMetaInfo.discountType
                discountResult.value = Event2(Pair(true, coupon))
            } else {
                // Clears the code on the response from setCouponResponse, not on the one passed
                // in, unless both are the same object.
                getCouponResponse()?.couponCode = null
                discountResult.value = Event2(Pair(false, null))
            }
        }
    }

    fun getCouponResponseLiveData(): MutableLiveData<CouponCodeResponse> {
        return couponResponse
    }

    fun getClearedResponseLiveData(): MutableLiveData<CouponCodeResponse?> {
        return clearedResponse
    }

}
