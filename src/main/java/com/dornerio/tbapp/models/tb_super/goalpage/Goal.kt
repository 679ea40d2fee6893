/*
 * Describes one goal as parsed from JSON by Gson: its id, stats, optional properties, student
 * stories, enrollment and subscription flags, and lists of PDF entries.
 */
package com.dornerio.tbapp.models.tb_super.goalpage

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.dornerio.tbapp.models.tb_super.ObreDexLanding.StudentStories

@Keep
data class Goal(
    @SerializedName("_id")
    val goalId: String,
    val stats: GoalStats,
    @SerializedName("properties")
    val goalProperties: GoalProperties?,
    @SerializedName("studentStories")
    var studentStories: ArrayList<StudentStories>? = null,
    val isEnrolled: Boolean = false,
    val isSubscribed: Boolean = false,
    @SerializedName("currPdf")
    val currPdf: List<CurrPdf>?,
    @SerializedName("brochurePdf")
    val brochurePdf: ArrayList<CurrPdf>?,
    @SerializedName("studyPlanPdf")
    val studyPlanPdf: ArrayList<CurrPdf>? = null,
    var expiry: String? = null,
    var goalTitle: String? = null
)
