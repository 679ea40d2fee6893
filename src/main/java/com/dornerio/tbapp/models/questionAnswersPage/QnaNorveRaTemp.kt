package com.dornerio.tbapp.models.questionAnswersPage

import com.dornerio.tbapp.models.tb_super.faculty.GoalFacultyResponse
import com.dornerio.tbapp.models.tb_super.goalpage.GoalProperties

/**
 * The goal pitch of the question page: NorveRaPopupData's fields plus the goal's educators.
 */
data class QnaNorveRaTemp(
    val goalId: String,
    val goalProperties: GoalProperties?,
    val isPaid: Boolean,
    val costToDisplay: String?,
    val facultyData: GoalFacultyResponse.Data
)
