package com.dornerio.tbapp.analytics.analytics_events.events

import com.dornerio.tbapp.analytics.analytics_events.attributes.DoubtsAttributes
import events.TrackedEvent

/** A doubt was posted: its id, its type (Global, Course, target, ZalteTia) and whether it has images. */
class DoubtPostedEvent(attributes: DoubtsAttributes) : TrackedEvent("doubt_posted", attributes)
