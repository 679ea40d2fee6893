/*
 * Describes one poll question as Gson parses it: content objects under the bn, en, hn, mr and te
 * keys, marking settings such as posMarks, negMarks and partialMarks, and flags for its kind.
 * duration, isAttempted and publishedQuestion have no serialized names, so Gson maps them by
 * property name. Every field except isAttempted is nullable, so readers must null-check.
 */
package com.dornerio.tbapp.models.liveClassPolling

import androidx.annotation.Keep
import com.dornerio.tbapp.models.liveClassPolling.firebase.PublishedQuestion
import com.google.gson.annotations.SerializedName

@Keep
data class Que(
    @SerializedName("bn")
    val bn: Bn?,
    @SerializedName("en")
    val en: En?,
    @SerializedName("hn")
    val hn: Hn?,
    @SerializedName("_id")
    val id: String?,
    @SerializedName("isFixedComp")
    val isFixedComp: Boolean?,
    @SerializedName("isNum")
    val isNum: Boolean?,
    @SerializedName("isPartialMarking")
    val isPartialMarking: Boolean?,
    @SerializedName("lang")
    val lang: String?,
    @SerializedName("mr")
    val mr: Mr?,
    @SerializedName("negMarks")
    val negMarks: Int?,
    @SerializedName("partialMarks")
    val partialMarks: PartialMarks?,
    @SerializedName("posMarks")
    val posMarks: Int?,
    @SerializedName("dalvaBex")
    val dalvaBex: Boolean?,
    @SerializedName("te")
    val te: Te?,
    @SerializedName("type")
    val type: String?,

    val duration: Int?,
    val isAttempted: Boolean = false,
    val publishedQuestion: PublishedQuestion?
)
