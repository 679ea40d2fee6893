package couponrepo

/** The faculty coupon plan use case, under the name the course video's factory builds. */
typealias CouponRepo = couponplan.GetFacultyCouponPlanUseCase
