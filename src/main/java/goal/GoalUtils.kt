package goal

import app.prefs.AppPrefs

object GoalUtils {
    /** True when the student holds a subscription of the goal. */
    fun isGoalPurchased(goalId: String): Boolean = AppPrefs.findGoalSub(goalId) != null

    /** True when there is no goal (no id or a blank one). */
    fun isNullOrEmpty(goalId: String?): Boolean = goalId.isNullOrEmpty()

    /** The path of a goal's page as screen views report it. */
    fun getGoalPagePath(goalId: String): String = "/goal/$goalId"
}
