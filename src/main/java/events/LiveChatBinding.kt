package events

import app.analytics.events.SegmentSet

/**
 * The live-chat segments of a course screen (product id and title, course type, screen, section),
 * sent when a student moves through the course's curriculum.
 */
class LiveChatBinding(segments: SegmentSet) : TrackedEvent("live_chat_segments", segments)
