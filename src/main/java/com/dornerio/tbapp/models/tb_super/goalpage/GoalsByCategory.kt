/*
 * Groups a category's goals with a recommended flag plus mutable collapsed, subscribed-count and
 * mini-goal fields starting true, zero and false.
 */
package com.dornerio.tbapp.models.tb_super.goalpage

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class GoalsByCategory(
    @SerializedName("category")
    val goalCategory: GoalCategory?,
    val goals: List<Goal>?,
    val isRecommended: Boolean,
    var isCollapsed: Boolean = true,
    var subscribedCount: Int = 0,
    var isMiniGoal: Boolean = false
)
