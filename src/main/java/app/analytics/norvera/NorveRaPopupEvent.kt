package app.analytics.norvera

import app.analytics.events.PassAnalyticsEvent
import events.TrackedEvent

/**
 * The goal pitch popup of the question pages was shown, closed or its call to action tapped (the
 * same popup events the exam pages send as SuperPitchPopupEvent); the pass event's fields are its
 * attributes.
 */
class NorveRaPopupEvent(data: PassAnalyticsEvent, action: Popup.Action) :
    TrackedEvent(action.eventName, data) {

    class Popup {
        enum class Action(val eventName: String) {
            POPUP_VIEWED("super_pitch_popup_viewed"),
            POPUP_CLOSED("super_pitch_popup_closed"),
            POPUP_CLICKED("super_pitch_popup_clicked")
        }
    }
}
