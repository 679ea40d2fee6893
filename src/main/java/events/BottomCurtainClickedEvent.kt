package events

import com.dornerio.tbapp.analytics.analytics_events.attributes.BottomCurtainClickedEventAttributes

/** A bottom curtain (coupon or callback request) was clicked. */
class BottomCurtainClickedEvent(attributes: BottomCurtainClickedEventAttributes) :
    TrackedEvent("bottom_curtain_clicked", attributes)
