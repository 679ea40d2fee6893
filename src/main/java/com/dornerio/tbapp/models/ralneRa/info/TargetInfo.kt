/*
 * Gson model of a target's details: post, organisation, dates kept as strings, counts, eligibility
 * text, a PDF reference and a list of stages. Every field but icon reads the JSON key named in its
 * @SerializedName, with "_id" going to id. Most fields are nullable. When the class is built from
 * Kotlin without them, createdOn, id and postName default to an empty string, and
 * noOfRegCandidates and icon default to 0.
 */
package com.dornerio.tbapp.models.ralneRa.info

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TargetInfo constructor (
    @SerializedName("age")
    val age: String?,
    @SerializedName("createdOn")
    val createdOn: String = "",
    @SerializedName("_id")
    val id: String = "",
    @SerializedName("lastDateToApply")
    val lastDateToApply: String?,
    @SerializedName("lastUpdated")
    val lastUpdated: String?,
    @SerializedName("location")
    val location: String?,
    @SerializedName("noOfRegCandidates")
    val noOfRegCandidates: Int = 0,
    @SerializedName("noOfVacancies")
    val noOfVacancies: Int?,
    @SerializedName("notificationPdf")

    val notificationPdf: String?,
    @SerializedName("organisation")
    val organisation: String?,
    @SerializedName("postName")
    val postName: String = "",
    @SerializedName("qualification")
    val qualification: String?,
    @SerializedName("registrationStart")
    val registrationStart: String?,
    @SerializedName("salary")
    val salary: String?,
    @SerializedName("stages")
    val stages: List<Stage>?,
    @SerializedName("targetId")
    val targetId: String?,
    @SerializedName("updatedOn")
    val updatedOn: String?,
    @SerializedName("year")
    val year: Int?,
    val icon: Int = 0
)
