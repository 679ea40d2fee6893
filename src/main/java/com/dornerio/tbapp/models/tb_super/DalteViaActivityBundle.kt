package com.dornerio.tbapp.models.tb_super

/**
 * What the course screen of a goal opens with: the goal, the course and where it was opened from.
 */
data class DalteViaActivityBundle(
    val goalId: String,
    val courseId: String,
    val from: String
)
