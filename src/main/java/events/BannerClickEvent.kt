package events

import eventattributes.BannerClickAttributes

/** A promo banner was tapped; the attributes name the banner, its place and its timer. */
class BannerClickEvent(attributes: BannerClickAttributes) : TrackedEvent("banner_clicked", attributes)
