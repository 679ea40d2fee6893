/*
 * Fetches the QAB response, wrapped in a BaseResponse, from the dashboard service, with no error
 * handling.
 */
package app.dashboard2

import com.dornerio.tbapp.models.dashboard.qab.QABResponse
import com.dornerio.tbapp.models.galveVan.response.BaseResponse

suspend fun qabResponseCoroutine(
    repo: DashboardRepository,
): BaseResponse<QABResponse> =
    repo.dashboardService.getQab()
