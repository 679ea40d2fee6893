package analyticsevents

import eventholders.TextHolder
import events.TrackedEvent

/** A current-affairs news card was viewed. */
class TextEvent(holder: TextHolder) : TrackedEvent("CA News Viewed", holder)
