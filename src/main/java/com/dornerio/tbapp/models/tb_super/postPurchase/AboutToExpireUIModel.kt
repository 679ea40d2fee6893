package com.dornerio.tbapp.models.tb_super.postPurchase

import com.dornerio.tbapp.models.tb_super.goalpage.GoalSubExpiryDataModel

/** The dashboard card of a goal subscription that is about to run out. */
data class AboutToExpireUIModel(
    val goalSubscriptionData: GoalSubExpiryDataModel
)
