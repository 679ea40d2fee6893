package com.dornerio.tbapp.models.tb_super.goalSelection

import com.dornerio.tbapp.models.misc.AppBannerData
import com.dornerio.tbapp.models.tb_super.goalpage.Goal
import com.dornerio.tbapp.models.tb_super.goalpage.GoalsByCategory

/**
 * Only purchasedGoals and allGoals must be given; the other lists and banners default to null, msg
 * to empty.
 */
data class GoalSelectionUIModel (
    val saleBanners: AppBannerData? =null,
    val purchasedGoals: List<Goal>,
    val recommendedGoals: List<GoalCard>? = null,
    val allGoals: List<GoalsByCategory>,
    val categoryGoals: List<GoalCard>? = null,
    val msg: String = "",
)
