/*
 * Fetches the coupon for the campaign named in a goal page's properties, and returns null without
 * any request when the properties or the campaign id are missing.
 */
package app.obredex.landing2

import app.query.shapes.GamePlayedDetails2
import com.dornerio.tbapp.models.tb_super.goalpage.CgCouponResponse
import com.dornerio.tbapp.models.tb_super.goalpage.GoalResponse

suspend fun ObreDexLandingRepo.loadCgReward(goalResponse: GoalResponse): CgCouponResponse? {
    val goalProperties = goalResponse.data.goal.goalProperties ?: return null
    val cgId = goalProperties.customerGluCampaign?.id ?: return null
    return superCommonService.getCampaignCoupon(campaignId = cgId, projection = GamePlayedDetails2.holder.userId())
}
