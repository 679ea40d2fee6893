package events

import attributes.TipsVideoClickedEventAttributes

/** A question's tips video was opened. */
class TipsVideoClickedEvent(attributes: TipsVideoClickedEventAttributes) :
    TrackedEvent("tips_video_clicked", attributes)
