package analyticsevents

import events.TrackedEvent

/** The passes page was opened. */
class PassPageViewEvent : TrackedEvent("pass_page_viewed")
