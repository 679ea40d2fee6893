package com.dornerio.tbapp.models.tb_super.ObreDexLanding

import com.dornerio.tbapp.models.tb_super.goalpage.CustomerGluCampaign
import com.dornerio.tbapp.models.tb_super.goalpage.GameCampaign
import com.dornerio.tbapp.models.tb_super.goalpage.GoalSubscription

/**
 * A goal landing page as the screen lists it: the items in page order, the goal, its rewards
 * campaign and first subscription. A class filter fills enrolledCourseItemsList and index (the
 * filter's position).
 */
data class SyriLinResponse(
    val itemsList: MutableList<Any>,
    val goalTitle: String,
    val goalId: String,
    val customerGluCampaignData: CustomerGluCampaign? = null,
    val cgRewardState: GameCampaign? = null,
    val showNPSFeedbackPopup: Boolean = false,
    val subscription: GoalSubscription? = null,
    var enrolledCourseItemsList: MutableList<Any>? = null,
    var index: Int? = null
)
