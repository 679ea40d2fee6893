/*
 * Gson model of a goal page answer: a success flag, a message, the server's current time as a
 * string, and the goal nested under data.
 */
package com.dornerio.tbapp.models.tb_super.goalpage

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * One goal's page answer: the goal under "data".
 */
@Keep
data class GoalResponse(
    @SerializedName("success")
    val success: Boolean = false,
    @SerializedName("message")
    val message: String? = null,
    @SerializedName("curTime")
    val curTime: String? = null,
    @SerializedName("data")
    val data: Data
) {
    /**
     * Wraps the "goal" key; the pitch rows refer to this class by the name GoalResponseData.
     */
    @Keep
    data class Data(
        @SerializedName("goal")
        val goal: Goal
    )
}
