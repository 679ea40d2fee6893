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
) {
    /** The category goals' pages' form: the student's goals, the popular ones, and the category's goals. */
    constructor(listOfMyGoals: List<Goal>, listOfPopularGoals: List<GoalsByCategory>, categoryGoals: List<GoalCard>?) :
        this(purchasedGoals = listOfMyGoals, allGoals = listOfPopularGoals, categoryGoals = categoryGoals)

    /** The goal selection use case's form: banners, the goals still running, recommendations, the other categories. */
    constructor(banners: AppBannerData?, previouslyPurchased: List<Goal>, recommended: List<GoalCard>?, secondary: List<GoalsByCategory>) :
        this(saleBanners = banners, purchasedGoals = previouslyPurchased, recommendedGoals = recommended, allGoals = secondary)
}
