/*
 * Fetches slug details for the fixed slug "classes" through the dashboard service.
 */
package app.dashboard2

import com.dornerio.tbapp.models.course.ClassesSlugDetails

suspend fun classesSlugDetailsCoroutine(
    repo: DashboardRepository,
): ClassesSlugDetails =
    repo.dashboardService.fetchSlugDetails("classes")
