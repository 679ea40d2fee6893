package events

import com.dornerio.tbapp.analytics.analytics_events.attributes.MasterclassChatStartedEventAttributes

/** The user sent a message in a live class's chat. */
class MasterclassChatStartedEvent(attributes: MasterclassChatStartedEventAttributes) :
    TrackedEvent("masterclass_chat_started", attributes)
