/*
 * Holds one test record decoded from JSON by Gson. Each property is bound to its JSON key through
 * @SerializedName, so Kotlin names can differ from the keys, as id does from _id and tidMysql from
 * tid_mysql. Times and dates stay as unparsed strings.
 */
package com.dornerio.tbapp.models.livePanel.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class LiveTest(
    @SerializedName("availFrom")
    val availFrom: String,
    @SerializedName("availTill")
    val availTill: String,
    @SerializedName("containMAMCQ")
    val containMAMCQ: Boolean,
    @SerializedName("course")
    val course: Course,
    @SerializedName("createdOn")
    val createdOn: String,
    @SerializedName("cutOffs")
    val cutOffs: CutOffs,
    @SerializedName("description")
    val description: Any,
    @SerializedName("duration")
    val duration: Int,
    @SerializedName("endTime")
    val endTime: String,
    @SerializedName("_id")
    val id: String,
    @SerializedName("isInClass")
    val isInClass: Boolean,
    @SerializedName("mirrorParentTest")
    val mirrorParentTest: MirrorParentTest,
    @SerializedName("servesOn")
    val servesOn: String,
    @SerializedName("specificExams")
    val specificExams: List<SpecificExam>,
    @SerializedName("stage")
    val stage: String,
    @SerializedName("startTime")
    val startTime: String,
    @SerializedName("tid_mysql")
    val tidMysql: Int,
    @SerializedName("title")
    val title: String
)
