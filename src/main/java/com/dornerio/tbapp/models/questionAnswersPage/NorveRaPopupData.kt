package com.dornerio.tbapp.models.questionAnswersPage

import com.dornerio.tbapp.models.tb_super.goalpage.GoalProperties

/**
 * What the goal pitch popup shows: the goal, its properties (title, pitch), whether the student
 * has bought it, and the subscription type its plans carry.
 */
data class NorveRaPopupData(
    val goalId: String,
    val goalProperties: GoalProperties?,
    val isPaid: Boolean,
    val costToDisplay: String?
)
