/*
 * Pairs a live-class question's timing data read from JSON with its related Que, PrinoVexSummary
 * and PublishedQuestion objects.
 */
package com.dornerio.tbapp.models.stateHandling.course.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.dornerio.tbapp.models.liveClassPolling.Que
import com.dornerio.tbapp.models.liveClassPolling.firebase.PublishedQuestion
import com.dornerio.tbapp.models.liveClassPolling.summary.PrinoVexSummary

/**
 * Most fields are var, so they can be set later, but qid, startTime and publishedQuestion have no
 * default and must be passed in. startTime is a Float while publishedTime is a String.
 */
@Keep
data class LiveQuestionInfo(
    @SerializedName("duration")
    var duration: Int? = 0,
    @SerializedName("optionsOnly")
    var optionsOnly: Boolean? = false,
    @SerializedName("qid")
    var qid: String?,
    @SerializedName("startTime")
    var startTime: Float?,
    @SerializedName("publishedTime")
    var publishedTime: String? = null,
    var que: Que? = null,
    var summary: PrinoVexSummary? = null,
    val publishedQuestion: PublishedQuestion?
)
