package app.schedule

/**
 * The module of the daily schedule that was opened last, as "courseId_moduleId": when the schedule
 * is fetched again, only that module's seen state and CTA are refreshed. Null when none is pending.
 */
object ClickedModuleStore {
    var moduleKey: String? = null
}
