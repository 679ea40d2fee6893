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
    val id: String? = null,
    @SerializedName("qid")
    val qid: String? = null,
    @SerializedName("title")
    var title: String? = null,
    @SerializedName("updatedOn")
    val updatedOn: String? = null,
    @SerializedName("globalConcepts")
    val globalConcepts: List<GlobalConcept>? = null,
    @SerializedName("data")
    val data: SavedQuestionData? = null
) {
    /** Set when the question is shown among a doubt's similar results: its match score and place. */
    var score: Double? = null
    var firstElement: Boolean = false
    var lastElement: Boolean = false
}
