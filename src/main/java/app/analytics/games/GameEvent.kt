package app.analytics.games

import app.analytics.events.CampaignDetails
import events.TrackedEvent

/** A reward-game event of a campaign, sent under the name of its type with the campaign's details. */
class GameEvent(details: CampaignDetails, type: Type) : TrackedEvent(type.eventName, details) {
    companion object {
        enum class Type(val eventName: String) {
            GAME_COUPON_CLAIMED("game_coupon_claimed"),
            GAME_REWARD_WON("game_reward_won")
        }
    }
}
