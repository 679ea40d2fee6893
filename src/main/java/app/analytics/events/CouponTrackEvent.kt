package app.analytics.events

import events.TrackedEvent

/** A select course was bought (or claimed free) on the payment page, with its coupon and prices. */
class CouponTrackEvent(metric: MetricRecord) : TrackedEvent("select_course_purchased", metric)
