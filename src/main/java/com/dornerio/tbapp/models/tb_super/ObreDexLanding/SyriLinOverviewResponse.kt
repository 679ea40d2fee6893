package com.dornerio.tbapp.models.tb_super.ObreDexLanding

import com.dornerio.tbapp.models.tb_super.goalpage.CustomerGluCampaign
import com.dornerio.tbapp.models.tb_super.goalpage.GameCampaign
import com.dornerio.tbapp.models.tb_super.goalpage.GoalSubscription
import com.dornerio.tbapp.models.tb_super.goalpage.QuadeRia

/**
 * A goal's overview page: its items in page order, the goal, the cheapest subscription for the
 * purchase or urgency strip, the carousel, the rewards campaign and whether the feedback form
 * pops up.
 */
data class SyriLinOverviewResponse(
    val itemsList: MutableList<Any>,
    val goalId: String,
    val goalTitle: String,
    val cheapestGoalSubscription: GoalSubscription? = null,
    val pitchList: List<QuadeRia>? = null,
    val shouldShowPurchaseButtonOnTop: Boolean = false,
    val cgDetails: CustomerGluCampaign? = null,
    val cgRewardState: GameCampaign? = null,
    val showFeedbackPopup: Boolean = false,
    /** The user holds a subscription of this goal already: no purchase strip then. */
    val isSubscriptionAdded: Boolean = false
)
