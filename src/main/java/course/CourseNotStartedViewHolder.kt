package course

/** The stored coupons, as the landing's coupon card names them. */
typealias CourseNotStartedViewHolder = app.prefs.CouponStore
