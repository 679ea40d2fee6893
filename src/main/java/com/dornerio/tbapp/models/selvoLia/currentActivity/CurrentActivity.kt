/*
 * Holds one current activity parsed from JSON by Gson: module and section ids and names, duration,
 * live and external flags, question count, progress, module counts and the next course.
 */
package com.dornerio.tbapp.models.selvoLia.currentActivity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.dornerio.tbapp.models.selvoLia.Courses

@Keep
data class CurrentActivity(
    @SerializedName("lastActivityDate")
    val lastActivityDate: String?,
    @SerializedName("moduleId")
    val moduleId: String?,
    @SerializedName("moduleName")
    val moduleName: String?,
    @SerializedName("moduleType")
    val moduleType: String?,
    @SerializedName("sectionId")
    val sectionId: String?,
    @SerializedName("sectionName")
    val sectionName: String?,
    @SerializedName("duration")
    val duration: Long?,
    @SerializedName("isLive")
    val isLive: String?,
    @SerializedName("isExternal")
    var isExternal: Boolean? = false,
    @SerializedName("TotalQuestions")
    val totalQuestions: String?,
    @SerializedName("nextCourse")
    val nextCourse: Courses?,
    @SerializedName("isNextModule")
    val isNextModule: Boolean?,
    @SerializedName("progress")
    val progress: Int?,
    @SerializedName("totalModules")
    val totalModules: Int?,
    @SerializedName("modulesComplete")
    val modulesComplete: Int?
)
