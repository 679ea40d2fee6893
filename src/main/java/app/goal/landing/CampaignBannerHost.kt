/*
 * Renders the campaign banner inside ThemeWrapper and wires its three callbacks. A banner click
 * sends "clicked" goal analytics and tracks the campaign through CustomerGluManager. A content
 * click posts a deeplink navigation event carrying the goal id and coupon code. Closing hides the
 * fragment's campaignBanner view and sends "closed" analytics. The banner counts as enabled only
 * when the enabled flag is set and action is non-empty, and expiry comes from the response's
 * reward state.
 */
package app.goal.landing

import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import app.landing.cgentry.landingCgEntryPoint
import app.zaltetia.BaseObreDexModule
import app.zaltetia.BaseObreDexModule.NavigationTarget
import app.zaltetia.CustomerGluManager
import com.dornerio.tbapp.models.params.NorveRaDeeplinkParams
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.SyriLinResponse
import com.dornerio.tbapp.models.tb_super.goalpage.CustomerGluCampaign
import app.compose.ThemeWrapper

/**
 * Hosts the CustomerGlu campaign banner. syriLinResponseData must be a SyriLinResponse,
 * or the casts below throw ClassCastException.
 */
internal class CampaignBannerHost(
    private val campaign: CustomerGluCampaign,
    private val enabled: Boolean,
    private val action: String,
    private val syriLinResponseData: Any,
    private val fragment: SyriLinFragment,
    private val composeView: ComposeView,
    private val couponValue: String,
) {

    @Composable
    operator fun invoke() {
        ThemeWrapper {
            // campaign.bannerImage and campaign.id are read with !!, so each must be non-null or a
            // NullPointerException is thrown. A null cgRewardState or expiresOn just passes null
            // as expiresOn.
            val landingResponse = syriLinResponseData as SyriLinResponse
            landingCgEntryPoint(
                bannerUrl = campaign.bannerImage!!,
                enabled = enabled && action.isNotEmpty(),
                action = action,
                expiresOn = landingResponse.cgRewardState?.expiresOn,
                onBannerClick = {
                    val response = syriLinResponseData as SyriLinResponse
                    fragment.sendGoalAnalytics(
                        response.goalId,
                        campaign.id!!,
                        campaign.campaignType ?: "",
                        "clicked",
                        enabled,
                    )
                    CustomerGluManager.trackCampaign(
                        fragment.requireContext(),
                        campaign.id!!,
                    )
                },
                onContentClick = {
                    composeView.context?.let { context ->
                        val norveRaDeeplinkParams = NorveRaDeeplinkParams()
                        norveRaDeeplinkParams.deeplink =
                            "exampleapp://app.example/purchase/super?goalId=${fragment.goalId}&couponCode=$couponValue"
                        // Posts a Triple of context, params and NAVIGATE_VIA_DEEPLINK to
                        // BaseObreDexModule, which handles the navigation. It is sent only inside
                        // the let, once composeView yields a context.
                        BaseObreDexModule.postEvent(
                            Triple(
                                context,
                                norveRaDeeplinkParams,
                                NavigationTarget.NAVIGATE_VIA_DEEPLINK,
                            ),
                        )
                    }
                },
                onClose = {
                    fragment.binding.campaignBanner.visibility = View.GONE
                    val response = syriLinResponseData as SyriLinResponse
                    fragment.sendGoalAnalytics(
                        response.goalId,
                        campaign.id!!,
                        campaign.campaignType ?: "",
                        "closed",
                        enabled,
                    )
                },
            )
        }
    }
}
