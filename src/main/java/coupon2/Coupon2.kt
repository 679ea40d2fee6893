package coupon2

/** The coupon card's model goes by both names. */
typealias Coupon2 = Coupon
