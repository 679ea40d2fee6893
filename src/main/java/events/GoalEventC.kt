package events

import app.analytics.events.GameComponentClickedEventAttributes

/** The landing page's rewards-campaign entry point was viewed, clicked or closed. */
class GoalEventC(attributes: GameComponentClickedEventAttributes) : TrackedEvent("game_component_clicked", attributes)
