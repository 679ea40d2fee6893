package events

import com.dornerio.tbapp.analytics.analytics_events.attributes.BottomCurtainClosedEventAttributes

/** A bottom curtain (coupon or callback request) was closed. */
class BottomCurtainClosedEvent(attributes: BottomCurtainClosedEventAttributes) :
    TrackedEvent("bottom_curtain_closed", attributes)
