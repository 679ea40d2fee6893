/*
 * Fetches the first page of a goal's faculty: all faculty, starting at offset 0, up to ten
 * entries.
 */
package app.obredex.landing2

import com.dornerio.tbapp.models.tb_super.faculty.GoalFacultyResponse

suspend fun ObreDexLandingRepo.loadGoalFaculty(goalId: String): GoalFacultyResponse = superCommonService.getGoalFaculty(
    goalId = goalId,
    type = "allFaculty",
    offset = 0,
    limit = 10,
)
