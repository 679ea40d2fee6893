package couponplan

import com.dornerio.tbapp.android.mClassTalsaLiaPitch.domain.FacultyCouponData

/** The faculty coupon offer the coupon view model last received. */
data class FacultyCouponPlanState(val data: FacultyCouponData)
