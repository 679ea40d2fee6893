package events

import attributes.GoalEventAttributes

/** The goal pitch popup was shown, closed or its call to action tapped. */
class SuperPitchPopupEvent(attributes: GoalEventAttributes, type: Companion.PopupEventType) :
    TrackedEvent(type.eventName, attributes) {

    companion object {
        enum class PopupEventType(val eventName: String) {
            POPUP_VIEWED("super_pitch_popup_viewed"),
            POPUP_CLOSED("super_pitch_popup_closed"),
            POPUP_CLICKED("super_pitch_popup_clicked")
        }
    }
}
