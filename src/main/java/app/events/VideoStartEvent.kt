package app.events

import com.dornerio.tbapp.analytics.analytics_events.attributes.VideoStartAttributes
import events.TrackedEvent

/** A video started playing; its attributes are the video's. */
class VideoStartEvent(attributes: VideoStartAttributes) : TrackedEvent("video_start", attributes)
