/*
 * Sends the given referral link to the dashboard service's update call.
 */
package app.dashboard2

class PostRefLinkSuspendLambda(private val repo: DashboardRepository, private val refLink: String) {
    suspend operator fun invoke() {
        repo.getDashboardService().updateReferralLink(refLink = refLink)
    }
}
