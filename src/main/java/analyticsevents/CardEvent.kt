package analyticsevents

import eventholders.CardEventHolder
import events.TrackedEvent

/** A current-affairs card event (a day's batch read, the screen left, the date changed). */
class CardEvent(holder: CardEventHolder) : TrackedEvent("CA Card Event", holder)
