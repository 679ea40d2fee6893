package com.dornerio.tbapp.analytics.analytics_events.events

import app.analytics.events.TypedCountValue
import events.TrackedEvent

/** The student went on from writing a doubt: where it is asked (types) and whether it has images. */
class DoubtStartEvent(value: TypedCountValue) : TrackedEvent("doubt_start", value)
