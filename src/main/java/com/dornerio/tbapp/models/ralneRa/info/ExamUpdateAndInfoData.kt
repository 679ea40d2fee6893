/*
 * Gson-mapped page payload holding child pages, target and target info, plus a list that code can
 * set after parsing.
 */
package com.dornerio.tbapp.models.ralneRa.info

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * latestExamUpdates has no SerializedName, uses the childInfo ChildPage type rather than this
 * package's, and stays null unless set.
 */
@Keep
data class ExamUpdateAndInfoData(
    @SerializedName("childPages")
    val childPages: List<ChildPage>,
    @SerializedName("target")
    val target: Target,
    @SerializedName("targetInfo")
    val targetInfo: TargetInfo,
    var latestExamUpdates : List<com.dornerio.tbapp.models.ralneRa.childInfo.ChildPage> ? = null
)
