package app.requestcallback

import accessinfo.GoalAccessInfo

/**
 * Per-goal access state of the request-callback flow for this run of the app: the access info
 * saved for each goal, and the goals whose popup was already shown.
 */
class GoalAccessRepository {

    companion object {
        private val goalAccessMap = HashMap<String, GoalAccessInfo>()
        private var subscribedMap: HashMap<String, Boolean>? = null

        fun saveGoalAccessInfo(goalId: String, info: GoalAccessInfo) {
            goalAccessMap[goalId] = info
        }

        fun getGoalAccessInfo(goalId: String): GoalAccessInfo? = goalAccessMap[goalId]

        fun getGoalAccessMap(): Map<String, GoalAccessInfo>? = goalAccessMap

        fun getSubscribedMap(): HashMap<String, Boolean>? = subscribedMap

        fun setSubscribedMap(map: HashMap<String, Boolean>?) {
            subscribedMap = map
        }
    }
}
