/*
 * Fetches the user targets dashboard data, wrapped in a BaseResponse, from the dashboard service
 * without catching errors.
 */
package app.dashboard2

import com.dornerio.tbapp.models.dashboard.userTargets.GetUserTargetsResponse
import com.dornerio.tbapp.models.galveVan.response.BaseResponse

suspend  fun userTargetDetailsCoroutine(
    repo: DashboardRepository
): BaseResponse<GetUserTargetsResponse> {
    return repo.dashboardService.getUserTargetsDashboard();
}
