package events

import app.analytics.events.BannerEventData

/** A promo banner of the live tests list was seen; the data names the banner, its place and its timer. */
class BannerEvent(data: BannerEventData) : TrackedEvent("banner_viewed", data)
