package analyticsevents

import app.analytics.events.PurchaseEventBuilder
import com.dornerio.tbapp.analytics.Analytics
import events.TrackedEvent

/** A pass was put in the cart (or the passes on offer were seen), with the provider it is meant for. */
class AddToCartAnalyticsEvent(builder: PurchaseEventBuilder) : TrackedEvent("add_to_cart", builder) {
    var provider: Analytics.AnalyticsProvider? = null
}
