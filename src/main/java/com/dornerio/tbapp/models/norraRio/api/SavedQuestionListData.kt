package com.dornerio.tbapp.models.norraRio.api

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * One saved question as the list answers carry it. title is mutable: the repository strips a
 * trailing separator from it in place.
 */
@Keep
data class SavedQuestionListData(
    @SerializedName("_id")
    val id: String?,
    @SerializedName("qid")
    val qid: String?,
    @SerializedName("title")
    var title: String?,
    @SerializedName("updatedOn")
    val updatedOn: String?,
    @SerializedName("globalConcepts")
    val globalConcepts: List<GlobalConcept>?,
    @SerializedName("data")
    val data: SavedQuestionData?
)
