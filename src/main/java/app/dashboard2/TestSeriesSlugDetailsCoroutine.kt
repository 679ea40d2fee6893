/*
 * Fetches slug details for a caller-supplied slug through the dashboard service.
 */
package app.dashboard2

import com.dornerio.tbapp.models.course.ClassesSlugDetails

suspend fun testSeriesSlugDetailsCoroutine(
    repo: DashboardRepository,
    slug: String,
): ClassesSlugDetails =
    repo.dashboardService.fetchSlugDetails(slug)
