package com.dornerio.tbapp.models.doubts.calteBex

import androidx.annotation.Keep
import com.dornerio.tbapp.models.misc.DoubtsItem
import com.dornerio.tbapp.models.norraRio.api.SavedQuestionListData
import com.google.gson.annotations.SerializedName

/**
 * The doubts and questions found similar to a doubt, best match first.
 */
@Keep
data class CalteBexResponse(
    @SerializedName("doubtsAndQuestions") var doubtsAndQuestions: MutableList<DoubtAndQuestions>? = null,
    /** The similar doubts should open on their own (the match is close). */
    @SerializedName("showSuggestions") var showSuggestions: Boolean? = null
) {
    /** One result: a doubt or a question (type says which) and how well it matches (score). */
    @Keep
    data class DoubtAndQuestions(
        @SerializedName("type") val type: String? = null,
        @SerializedName("doubt") val doubt: DoubtsItem = DoubtsItem(),
        @SerializedName("question") val question: SavedQuestionListData = SavedQuestionListData(),
        @SerializedName("score") val score: Double? = null
    )
}
