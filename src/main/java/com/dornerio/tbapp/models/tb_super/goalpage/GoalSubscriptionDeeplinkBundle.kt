package com.dornerio.tbapp.models.tb_super.goalpage

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** How a chosen plan is to be paid, handed on to checkout: the pay mode and the partner ids. */
@Parcelize
data class GoalSubscriptionDeeplinkBundle(
    val payMode: String,
    val partners: String
) : Parcelable
