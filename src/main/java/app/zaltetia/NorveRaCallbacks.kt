package app.zaltetia

/**
 * Implemented by the host. It supplies the course id and goal name and is told when the view is
 * dismissed.
 */
interface NorveRaCallbacks {
    fun getCourseId2(): String
    fun getGoalName(): String
    fun onDismiss()
}
