package com.dornerio.tbapp.models.tb_super.postPurchase

import com.dornerio.tbapp.models.tb_super.goalpage.GoalSubExpiryDataModel

/** The "your subscription has expired" card of a goal's pages. */
data class SubscriptionExpiredUIModel(
    val goalSubscriptionData: GoalSubExpiryDataModel?
)
