package app.goals

import app.prefs.AppPrefs

/** A goal's title for the events and cards that name it. */
object GoalTitleHelper {

    /** The title the saved student's subscription to the goal carries; "" for a goal not among them. */
    @JvmStatic
    fun getGoalTitle(goalId: String): String = AppPrefs.findGoalSub(goalId)?.goalTitle?.firstOrNull()?.value.orEmpty()
}
