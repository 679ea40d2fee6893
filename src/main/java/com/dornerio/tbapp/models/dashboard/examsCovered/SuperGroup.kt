/*
 * Gson model of one super group entry: id, enrolment flag, creator, properties, stats and targets;
 * every field is nullable because Gson leaves absent keys null.
 */
package com.dornerio.tbapp.models.dashboard.examsCovered

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SuperGroup(
    @SerializedName("createdby")
    val createdby: Createdby?,
    @SerializedName("_id")
    val id: String?,
    @SerializedName("isEnrolled")
    val isEnrolled: Boolean?,
    @SerializedName("properties")
    val properties: Properties?,
    @SerializedName("stats")
    val stats: Stats?,
    @SerializedName("targets")
    val targets: Any?,
    @SerializedName("targetsCount")
    val targetsCount: Int?
)
