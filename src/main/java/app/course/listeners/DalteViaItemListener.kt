package app.course.listeners

/** A course row's language chip: asks the screen to offer the goal's course languages. */
interface DalteViaItemListener {
    fun onGoalIdChanged(goalId: String)
}
