/*
 * Handles two broadcast actions from the campaign SDK. A deeplink event stores any coupon and
 * posts a navigation Triple to BaseObreDexModule. An analytics event builds CampaignDetails from
 * the JSON and the goal data held in CustomerGluManager. It tracks a GameEvent for two known event
 * names and then stores the coupon. Any exception is printed and dropped.
 */
package app.zaltetia

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.analytics.events.CampaignDetails
import app.analytics.games.GameEvent
import app.prefs.AppPrefs
import com.dornerio.tbapp.analytics.Analytics
import com.dornerio.tbapp.models.params.NorveRaDeeplinkParams
import org.json.JSONObject

class CustomerGluReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        try {
            // The true flag makes the match ignore case; a null intent gives a null action, which
            // equals nothing.
            if (intent?.action.equals("CUSTOMERGLU_DEEPLINK_EVENT", true)) {
                // Malformed JSON throws JSONException here, and the outer catch drops the whole
                // event.
                val dataJson = intent?.getStringExtra("data")?.let { JSONObject(it) }
                // A missing "coupon_code" leaves the stored coupon as it is, and navigation still
                // follows below.
                dataJson?.takeIf { it.has("coupon_code") }?.getString("coupon_code")?.let {
                    CustomerGluManager.setCouponCode(it)
                }
                context?.run {
                    val params = NorveRaDeeplinkParams().apply {
                        // If no coupon was ever stored, the template writes the text "null" as
                        // couponCode.
                        deeplink =
                            "acme://main/purchase/super?goalId=${AppPrefs.getSelectedGoalId()}" +
                            "&couponCode=${CustomerGluManager.getCouponCode()}"
                    }

                    // Order is context, params, target. Whatever collects BaseObreDexModule.events
                    // reads the Triple by position.
                    val event = Triple<Any, Any, Any>(
                        this, params,
                        BaseObreDexModule.NavigationTarget.NAVIGATE_VIA_DEEPLINK
                    )
                    BaseObreDexModule.postEvent(event)
                }
            }
            // This is a separate if rather than else-if, but an action can match only one of the
            // two names.
            if (intent?.action.equals("CUSTOMERGLU_ANALYTICS_EVENT", true)) {
                val dataJson = intent?.getStringExtra("data")?.let { JSONObject(it) }

                // getString throws when "event_name" is missing, so nothing below runs.
                val eventName = dataJson?.getString("event_name")

                val campaignDetailsJson = dataJson?.getJSONObject("campaign_details")
                val campaignId = campaignDetailsJson?.getString("campaign_id")
                val campaignName = campaignDetailsJson?.getString("campaign_name")

                val trackObj = CampaignDetails().apply {
                    setGoalId(CustomerGluManager.getGoalId())
                    setGoalName(CustomerGluManager.getGoalName())
                    setCampaignId(campaignId.orEmpty())
                    setCampaignName(campaignName.orEmpty())
                    setCourseType(CustomerGluManager.getCourseType())
                    setCouponCode(
                        if (campaignDetailsJson?.has("coupon_code") == true) {
                            campaignDetailsJson.getString("coupon_code")
                        } else {
                            CustomerGluManager.getCouponCode()
                        }.orEmpty()
                    )
                }

                // Only two event names lead to tracking; any other name, or null, skips it.
                val event = when (eventName) {
                    "BUTTON_CLICKED" -> GameEvent.Companion.Type.GAME_COUPON_CLAIMED
                    "GAME_PLAYED" -> GameEvent.Companion.Type.GAME_REWARD_WON
                    else -> null
                }

                event?.let { Analytics.track(GameEvent(trackObj, it), context) }

                // Without "coupon_code", getString throws here after tracking has already
                // happened, and the catch absorbs it.
                campaignDetailsJson?.getString("coupon_code")?.let {
                    CustomerGluManager.setCouponCode(it)
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }
}
