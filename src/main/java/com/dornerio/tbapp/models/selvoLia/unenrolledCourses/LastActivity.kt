/*
 * Holds a last-activity record: module id, section id and date, all left as unparsed strings from
 * JSON.
 */
package com.dornerio.tbapp.models.selvoLia.unenrolledCourses

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class LastActivity(
    @SerializedName("activityDate")
    val activityDate: String?,
    @SerializedName("moduleId")
    val moduleId: String?,
    @SerializedName("sectionId")
    val sectionId: String?
)
