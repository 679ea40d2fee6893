package app.analytics.tracking

import com.dornerio.tbapp.analytics.Analytics

/** Logs a screen's choices through Analytics; the free lessons page logs the goal the student picks. */
class AnalyticsTracker {

    fun logGoalSelection(goalId: String) {
        Analytics.trackEvent(AnalyticsEventWithAttributes(mapOf("goalId" to goalId), "goal_selected"), null)
    }
}
