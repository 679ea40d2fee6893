package com.dornerio.tbapp.models.misc

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * One doubt as the server lists it. isFirstElement and isLastElement are not sent; the repository
 * marks them when it builds a list.
 */
@Keep
data class DoubtsItem(
    @SerializedName("_id") var id: String? = null,
    @SerializedName("entityType") var entityType: String? = null,
    @SerializedName("entityId") var entityId: String? = null,
    @SerializedName("subjectId") var subjectId: String? = null,
    @SerializedName("details") var details: Details? = null,
    @SerializedName("user") var user: User? = null,
    @SerializedName("tags") var doubtTag: ArrayList<DoubtTag>? = null,
    @SerializedName("answered") var answered: Boolean? = null,
    @SerializedName("likes") var upVotes: Int? = null,
    @SerializedName("liked") var liked: Boolean? = null,
    @SerializedName("isSolved") var isSolved: Boolean? = null,
    @SerializedName("answersCount") var answersCount: Int? = null,
    @SerializedName("addedToMyDoubt") var addedToMyDoubt: Boolean? = null,
    @SerializedName("requiresReview") var requiresReview: Boolean? = null,
    @SerializedName("bestAnswerExists") var bestAnswerExists: Boolean? = null,
    @SerializedName("modStatus") var modStatus: String? = null,
    @SerializedName(value = "on", alternate = ["postedOn"]) var on: String? = null,
    @SerializedName("score") var score: Double? = null,
    var isFirstElement: Boolean = false,
    var isLastElement: Boolean = false
)
