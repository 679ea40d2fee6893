package com.dornerio.tbapp.models.tb_super.goalpage

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/** The goal's title and whether plans show their entire price, sent with its subscriptions. */
@Keep
data class GoalMetaProperties(
    @SerializedName("title")
    val title: String = "",
    @SerializedName("showEntirePrice")
    val showEntirePrice: Boolean = false
)
