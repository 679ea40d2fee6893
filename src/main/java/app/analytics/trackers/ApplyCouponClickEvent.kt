package app.analytics.trackers

import events.TrackedEvent

/** The apply-coupon button was tapped; the attributes are the coupon-applied event's. */
class ApplyCouponClickEvent(attributes: Any) : TrackedEvent("apply_coupon_clicked", attributes)
