/*
 * Holds one entry of a question summary, mapped from JSON by Gson, with marked options, a range,
 * stats, student details and rankers.
 */
package com.dornerio.tbapp.models.liveClassPolling.summary

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.google.gson.JsonElement

/**
 * Stats is left as an untyped JsonElement for callers to read, and the two leaderboard flags are
 * mutable and start true.
 */
@Keep
data class PrinoVexSummary(
    @SerializedName("co")
    val co: String?,
    @SerializedName("maco")
    val maco: List<Int?>?,
    @SerializedName("eid")
    val eid: String?,
    @SerializedName("_id")
    val id: String?,
    @SerializedName("qType")
    val qType: String,
    @SerializedName("qid")
    val qid: String?,
    @SerializedName("range")
    val range: Range?,
    @SerializedName("stats")
    var stats: JsonElement,
    @SerializedName("studentsDetail")
    var studentsDetail: List<StudentsDetail>?,
    @SerializedName("rankers")
    var ranker: List<Ranker>?,
    var showLeaderBoard:Boolean = true,
    var showMyInfoInLeaderBoard:Boolean = true
)
