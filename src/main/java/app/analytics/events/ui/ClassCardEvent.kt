package app.analytics.events.ui

import app.analytics.events.MutableState
import events.TrackedEvent

/** A class card was tapped. */
class ClassCardEvent(attributes: MutableState) : TrackedEvent("class_card_clicked", attributes)
