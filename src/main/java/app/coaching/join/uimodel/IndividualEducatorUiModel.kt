package app.coaching.join.uimodel

import app.coaching.join.components.CoursesComponent
import app.coaching.join.components.EducatorPlanState
import com.dornerio.tbapp.models.tb_super.faculty.GoalFacultyMarketingPitch

/** The educator page: who the educator is, the goal, its plan and the page's sections in order. */
data class IndividualEducatorUiModel(
    val educatorId: String? = null,
    val educatorData: EducatorData? = null,
    val goalDetails: GoalDetails? = null,
    val planState: EducatorPlanState = EducatorPlanState.Loading,
    val components: List<Any>? = null,
    val coursesComponent: CoursesComponent? = null,
    val showHighlights: Boolean? = null
) {
    /** The goal the page is opened under (the older list items' name for goalDetails). */
    val goalData: GoalDetails? get() = goalDetails
}

data class EducatorData(
    val educatorId: String,
    val educatorName: String,
    val imageUrl: String?,
    val bio: String?,
    val achievement: String?,
    val pitches: List<GoalFacultyMarketingPitch>?
)

data class GoalDetails(val goalId: String, val goalTitle: String)
