package com.dornerio.tbapp.models.selvoLia.skillCourses

/**
 * How far the student is through a skill course: the modules done out of all of them.
 */
data class SkillCoursesProgressItem(
    val completedModules: Int = 0,
    val totalModules: Int = 0
) {
    /** Percent done, 0 when the course has no modules. */
    val progress: Int
        get() = if (totalModules > 0) completedModules * 100 / totalModules else 0
}
