/*
 * Requests ongoing "live" masterclass lessons from the dashboard service, asking for one lesson
 * starting at the first.
 */
package app.dashboard2

import com.dornerio.tbapp.models.masterclassmodule.v2.masterclassLanding.getLessons.MasterclassLessonsResponse

class OngoingLiveMasterclassSuspendLambda(private val repo: DashboardRepository) {
    suspend operator fun invoke(): MasterclassLessonsResponse {
        // Because skip is 0 and limit is 1, at most one lesson is requested.
        return repo.getDashboardService().getMasterclassLessons("live", isOngoing = true, skip = 0, limit = 1)
    }
}
