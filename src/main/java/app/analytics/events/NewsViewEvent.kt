package app.analytics.events

import app.analytics.attributes.NewsViewAttributes
import events.TrackedEvent

/** A news card's full story was opened; [fromSaved] tells whether from the saved news. */
class NewsViewEvent(attributes: NewsViewAttributes, val fromSaved: Boolean) :
    TrackedEvent("CA Full News Viewed", attributes)
