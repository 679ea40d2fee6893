package tracking

import events.CourseDemoService
import events.TrackedEvent

/** The goal selection screen was shown (its attributes: [CourseDemoService]). */
class CourseDemoEvent(attributes: CourseDemoService) : TrackedEvent("goal_selection_screen_viewed", attributes)
