/*
 * One goal subscription plan read by Gson, with its id from "_id", old and current cost as Int,
 * and validity as Long.
 */
package com.dornerio.tbapp.models.tb_super.goalSelection

import com.google.gson.annotations.SerializedName

data class GoalCardSubs(
    @SerializedName("_id")
    val id: String,
    val oldCost: Int,
    val cost: Int,
    val validity: Long
)
