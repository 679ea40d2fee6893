/*
 * Holds one scholarship test attempt's result as Gson reads it from JSON, with each property bound
 * to its key by @SerializedName, so key spelling and case must match exactly, as with
 * ExpectedEndTime and Responses.
 */
package com.dornerio.tbapp.models.scholarshipTest.rewards

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable, so absent keys become null; responses and sectionalAnalysis are
 * typed Any?, so Gson fills them with generic maps, lists or primitives that callers must cast.
 */
@Keep
data class Summary(
    @SerializedName("accuracy")
    val accuracy: Int?,
    @SerializedName("client")
    val client: String?,
    @SerializedName("endTime")
    val endTime: String?,
    @SerializedName("exam")
    val exam: String?,
    @SerializedName("ExpectedEndTime")
    val expectedEndTime: String?,
    @SerializedName("feedback")
    val feedback: Feedback?,
    @SerializedName("_id")
    val id: String?,
    @SerializedName("isIgnored")
    val isIgnored: Boolean?,
    @SerializedName("isLive")
    val isLive: Boolean?,
    @SerializedName("lang")
    val lang: String?,
    @SerializedName("marks")
    val marks: Int?,
    @SerializedName("Responses")
    val responses: Any?,
    @SerializedName("reward")
    val scholReward: String?,
    @SerializedName("rewardType")
    val scholRewardType: String?,
    @SerializedName("sectionalAnalysis")
    val sectionalAnalysis: Any?,
    @SerializedName("sid")
    val sid: String?,
    @SerializedName("startTime")
    val startTime: String?,
    @SerializedName("status")
    val status: String?,
    @SerializedName("tid")
    val tid: String?
)
