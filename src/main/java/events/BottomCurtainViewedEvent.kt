package events

import com.dornerio.tbapp.analytics.analytics_events.attributes.BottomCurtainViewedEventAttributes

/** A bottom curtain (coupon or callback request) was viewed. */
class BottomCurtainViewedEvent(attributes: BottomCurtainViewedEventAttributes) :
    TrackedEvent("bottom_curtain_viewed", attributes)
