package analyticsevents

import analyticsdata.PaymentEventData
import app.analytics.events.CoachingPageTextState
import app.analytics.events.GoalLandingLogger
import events.TrackedEvent

/** A goal landing page was shown, with the goal and the page version. */
class GoalLandingEvent(logger: GoalLandingLogger) : TrackedEvent("goal_landing_viewed", logger)

/** A curriculum item of a goal landing page was tapped. */
class GoalCurriculumEvent(state: CoachingPageTextState) : TrackedEvent("goal_curriculum_clicked", state)

/** A goal plan's payment was started from the landing page. */
class GoalPaymentEvent(data: PaymentEventData) : TrackedEvent("goal_payment_initiated", data)
