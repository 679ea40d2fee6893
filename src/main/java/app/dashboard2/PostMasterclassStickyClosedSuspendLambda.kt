/*
 * Reports a click event for the masterclass series sticky on Home to the dashboard service.
 */
package app.dashboard2

import com.dornerio.tbapp.models.masterclassmodule.v2.masterclassLanding.PostClickEventBody

class PostMasterclassStickyClosedSuspendLambda(
    val entityId: String,
    val entityType: String,
    val source: String,
    private val repo: DashboardRepository
) {
    suspend operator fun invoke() {
        // Only entityId, entityType and source come from the caller. The type, subType and
        // entityName values are fixed for this event.
        val body = PostClickEventBody(
            type = "",
            subType = "mc-series-sticky",
            entityName = "Home",
            entityId = entityId,
            entityType = entityType,
            source = source)
        repo.getDashboardService().postEntityClick(jsonString = body)
    }
}
