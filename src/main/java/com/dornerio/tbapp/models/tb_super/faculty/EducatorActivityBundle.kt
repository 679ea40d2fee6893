package com.dornerio.tbapp.models.tb_super.faculty

/**
 * What the educators screen opens with: the goal (and its name), the educator to show first, and
 * where it was opened from.
 */
data class EducatorActivityBundle(
    val goalId: String,
    val educatorId: String?,
    val from: String,
    val goalName: String? = null
)
