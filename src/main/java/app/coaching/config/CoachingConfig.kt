package app.coaching.config

/**
 * Settings shared by the coaching pages' sources: how many courses one page of a list holds.
 */
class CoachingConfig {
    val pageSize: Int = 10
}
