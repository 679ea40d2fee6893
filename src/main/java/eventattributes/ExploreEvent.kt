package eventattributes

/** The attributes of an explored entity of a goal, set step by step: the goal, where, its name. */
class ExploreEvent {
    var goalId: String? = null
        private set
    var where: String? = null
        private set
    var goalName: String? = null
        private set

    fun goalId(goalId: String) = apply { this.goalId = goalId }
    fun where(where: String) = apply { this.where = where }
    fun goalName(goalName: String?) = apply { this.goalName = goalName }
}
