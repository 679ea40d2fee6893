/*
 * Sends the stored fcmId to the dashboard service's update call.
 */
package app.dashboard2

class PostFcmIdSuspendLambda(private val repo: DashboardRepository, private val fcmId: String) {
    suspend operator fun invoke() {
        repo.getDashboardService().updateFcmId(fcmId)
    }
}
