package events

import app.analytics.events.LessonEvent

/** A promo banner was seen: the banner's title, picture, link, dates and where it was shown. */
class VideoEvent(attributes: LessonEvent) : TrackedEvent("banner_viewed", attributes)
