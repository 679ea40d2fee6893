package com.dornerio.tbapp.models.common.appLinks

/**
 * An app link into a goal: its type ("goal", "goal-course" or "faculty") and the goal, course or
 * faculty it names.
 */
class StartGoalActivityBundle(
    val type: String,
    val goalId: String,
    val courseId: String? = null,
    val facultyId: String? = null
)
