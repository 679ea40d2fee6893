package app.analytics.trackers

import app.analytics.events.IxbeVexInfo
import events.TrackedEvent

/** A course's enroll sheet was opened from a demo-module row; the info names the course, its price and dates. */
class IxbeVexEvent(info: IxbeVexInfo) : TrackedEvent("interested_in_course", info)
