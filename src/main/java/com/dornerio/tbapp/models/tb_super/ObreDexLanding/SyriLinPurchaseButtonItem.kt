package com.dornerio.tbapp.models.tb_super.ObreDexLanding

/** The purchase button of a goal's overview: the goal, the plan progress and how prices show. */
data class SyriLinPurchaseButtonItem(
    val title: String,
    val subscriptionProgress: String?,
    val goalName: String,
    val showEntirePrice: Boolean
)
