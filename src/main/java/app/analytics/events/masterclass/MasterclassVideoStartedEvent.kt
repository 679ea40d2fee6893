package app.analytics.events.masterclass

import com.dornerio.tbapp.analytics.analytics_events.masterclass.attributes.MasterClassVideoStartedEventAttributes
import events.TrackedEvent

/** A masterclass video was started from a card. */
class MasterclassVideoStartedEvent(attributes: MasterClassVideoStartedEventAttributes) :
    TrackedEvent("masterclass_video_started", attributes)
