/*
 * Requests my-classes data for a goal from the common service, passing an empty string, true and
 * 2.
 */
package app.dashboard2

import com.dornerio.tbapp.models.testbookSelect.response.MyClassesResponse

suspend fun recentlyViewedCoursesCoroutine(
    repo: DashboardRepository,
    goalId: String,
): MyClassesResponse =
    repo.superCommonService.getMyClassesToast(
        goalId, "", true, 2
    )
