/*
 * Carries the same twelve keys and types as OngoingAttemptedQuizze, decoded the same way by Gson
 * through the SerializedName key on each property.
 */
package com.dornerio.tbapp.models.livePanel.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class OngoingAttemptedTest(
    @SerializedName("AllowedEnd")
    val allowedEnd: Int,
    @SerializedName("Client")
    val client: String,
    @SerializedName("CurrentQuestion")
    val currentQuestion: String,
    @SerializedName("EndTime")
    val endTime: Int,
    @SerializedName("Feedback")
    val feedback: String,
    @SerializedName("ID")
    val iD: String,
    @SerializedName("Lang")
    val lang: String,
    @SerializedName("LastSync")
    val lastSync: Int,
    @SerializedName("Questions")
    val questions: Any,
    @SerializedName("SID")
    val sID: String,
    @SerializedName("StartTime")
    val startTime: Int,
    @SerializedName("TID")
    val tID: String
)
