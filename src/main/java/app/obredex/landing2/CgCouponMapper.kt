package app.obredex.landing2

/** Kept by ObreDexLandingRepo for the campaign (CustomerGlu) coupons; it holds no state of its own. */
class CgCouponMapper
