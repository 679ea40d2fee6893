package goal

import app.prefs.AppPrefs

object GoalUtils {
    /** True when the student holds a subscription of the goal. */
    fun isGoalPurchased(goalId: String): Boolean = AppPrefs.findGoalSub(goalId) != null

    /** The path of a goal's page as screen views report it. */
    fun getGoalPagePath(goalId: String): String = "/goal/$goalId"
}
