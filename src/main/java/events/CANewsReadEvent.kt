package events

import com.dornerio.tbapp.analytics.analytics_events.attributes.CANewsReadAttributes

/** The daily current-affairs news was opened. */
class CANewsReadEvent(attributes: CANewsReadAttributes) : TrackedEvent("ca_news_read", attributes)
