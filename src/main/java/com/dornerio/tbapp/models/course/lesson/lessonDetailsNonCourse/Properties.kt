/*
 * Holds the properties block of lesson details that Gson parses, with each JSON key bound by
 * @SerializedName so Kotlin names can change safely.
 */
package com.dornerio.tbapp.models.course.lesson.lessonDetailsNonCourse

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Properties(
    @SerializedName("availFrom")
    var availFrom: String?,
    @SerializedName("availTill")
    var availTill: String?,
    @SerializedName("description")
    var description: String?,
    @SerializedName("endTime")
    var endTime: String?,
    @SerializedName("globalConcepts")
    var globalConcepts: List<GlobalConcept>?,
    @SerializedName("name")
    var name: String?,
    @SerializedName("startTime")
    var startTime: String?,
    @SerializedName("targetSuperGroup")
    var targetSuperGroup: List<TargetSuperGroup>?,
    @SerializedName("duration")
    var duration: Long = 0,
    @SerializedName("iconUrl")
    var iconUrl: String? = "",
    @SerializedName("isLive")
    var isLive: Boolean = false,
    )
