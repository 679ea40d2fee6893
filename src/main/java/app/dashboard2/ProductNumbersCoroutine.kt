/*
 * Fetches product numbers from the dashboard service and returns them directly.
 */
package app.dashboard2

import com.dornerio.tbapp.models.dashboard.ProductNumbers

suspend fun productNumbersCoroutine(
    repo: DashboardRepository,
): ProductNumbers =
    repo.dashboardService.getProductNumbers()
