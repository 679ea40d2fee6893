package app.analytics.trackedevents

/** The live-chat segments event, as the curriculum rows import it. */
typealias LiveChatBinding = events.LiveChatBinding
