package analyticsevents

import eventholders.TranslationEventHolder
import events.TrackedEvent

/** The current-affairs news was shown in another language. */
class TranslationEvent(holder: TranslationEventHolder) : TrackedEvent("CA News Translated", holder)
