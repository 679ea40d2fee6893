package events

/** A faculty coupon promo was viewed, closed or claimed: sent under the name its params carry. */
class PromoAnalyticsEvent(params: PromoAnalyticsParams) : TrackedEvent(params.eventName, params)
