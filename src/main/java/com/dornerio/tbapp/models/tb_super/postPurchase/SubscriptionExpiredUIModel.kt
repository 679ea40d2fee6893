package com.dornerio.tbapp.models.tb_super.postPurchase

import com.dornerio.tbapp.models.tb_super.goalpage.GoalSubExpiryDataModel

/** The dashboard card of a goal subscription that has run out. */
data class SubscriptionExpiredUIModel(
    val goalSubscriptionData: GoalSubExpiryDataModel
)
