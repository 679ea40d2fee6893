package app.goals

import com.dornerio.tbapp.models.tb_super.goalpage.GoalSubExpiryDataModel

/**
 * Told when a goal's subscription is found to be running out or over, so that the screen can
 * offer the goal's plans again.
 */
interface GoalSelectionListener {
    fun onSubExpiryLoaded(goalSubExpiryDataModel: GoalSubExpiryDataModel)
    fun onGoalExpiryLoaded(goalSubExpiryDataModel: GoalSubExpiryDataModel)
}
