/*
 * Posts a list of slug bodies to the dashboard service and returns its ID lookup response
 * unchanged.
 */
package app.dashboard2

import com.dornerio.tbapp.models.common.appLinks.GetIDsFromSlugBody
import com.dornerio.tbapp.models.common.appLinks.GetIDsFromSlugResponse

suspend fun idsFromSlugAsyncCoroutine(
    repo: DashboardRepository,
    body: ArrayList<GetIDsFromSlugBody>,
): GetIDsFromSlugResponse =
    repo.dashboardService.postIdsFromSlugs(body)
