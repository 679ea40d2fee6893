package analyticsevents

import app.analytics.events.LabelHolder
import events.TrackedEvent

/** The first current-affairs news of a visit was shown. */
class LabelEvent(holder: LabelHolder) : TrackedEvent("CA News Loaded", holder)
