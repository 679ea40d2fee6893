package events

import com.dornerio.tbapp.analytics.analytics_events.attributes.CouponBottomCurtainEventAttributes

/** The coupon bottom curtain was viewed, clicked or closed (the caller names which). */
class CouponBottomCurtainEvent(attributes: CouponBottomCurtainEventAttributes, eventName: String) :
    TrackedEvent(eventName, attributes)
