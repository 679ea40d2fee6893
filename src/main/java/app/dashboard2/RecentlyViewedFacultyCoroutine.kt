package app.dashboard2

import com.dornerio.tbapp.models.tb_super.recentlyViewed.RecentlyViewedFacultiesResponseData

/**
 * Only goalId comes from the caller; service exceptions propagate unhandled.
 */
suspend fun recentlyViewedFacultyCoroutine(
    repo: DashboardRepository,
    goalId: String,
): RecentlyViewedFacultiesResponseData =
    // the second parameter keeps its default value
    repo.superCommonService.getRecentlyViewedFacultyActivities(goalId)
