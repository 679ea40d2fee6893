/*
 * Gson model for one comment, holding counters, flags, ids, content details and author, with most
 * fields nullable and defaulted.
 */
package com.dornerio.tbapp.models.doubts.comments

import androidx.annotation.Keep
import com.dornerio.tbapp.models.misc.Details
import com.dornerio.tbapp.models.misc.User
import com.google.gson.annotations.SerializedName

/**
 * JSON "likes" fills upVotes and "_id" fills Id; the timestamp reads from "on" or, failing that
 * key, "postedOn"; details and user have no defaults and use the misc package's types.
 */
@Keep
data class CommentItem(
    @SerializedName("entityType") val entityType : String? = "",
    @SerializedName("isArchived") val isArchived : Boolean? = false,
    @SerializedName("likes") val upVotes: Int? = 0,
    @SerializedName("entityId") val entityId : String? = "",
    @SerializedName("sid") val sid : String? = "",
    @SerializedName("commentsCount") val commentsCount: Int? = 0,
    @SerializedName("upVoted") val upVoted: Boolean? = false,
    @SerializedName("client") val client: String? = "",
    @SerializedName("details") val details: Details?,
    @SerializedName("_id") val Id: String? = "",
    @SerializedName("isBestAnswer") val isBestAnswer: Boolean? = false,
    @SerializedName("user") val user : User?,
    @SerializedName("did") val did: String? = "",
    @SerializedName(value = "on", alternate = ["postedOn"]) val on: String? = ""
)
