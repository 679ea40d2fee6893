package com.dornerio.tbapp.models.masterclassmodule.mcLessons

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * A masterclass lesson: the class itself (properties), the series it belongs to, and the
 * student's state for it (reminder set, series enrolled).
 */
@Keep
data class Lesson(
    @SerializedName("_id") val _id: String? = null,
    @SerializedName("properties") val properties: Properties = Properties(),
    @SerializedName("mcSeriesId") var mcSeriesId: String? = null,
    @SerializedName("mcSeriesName") var mcSeriesName: String? = null,
    @SerializedName("pitchId") val pitchId: String? = null,
    @SerializedName("isSkillCourse") var isSkillCourse: Boolean = false,
    @SerializedName("moduleIDIfExists") val moduleIDIfExists: String? = null,
    @SerializedName("youtubeVideoLinkIfExists") val youtubeVideoLinkIfExists: String? = null,
    @SerializedName("isSeriesEnrolledByUser") val isSeriesEnrolledByUser: Boolean = false,
    @SerializedName("reminderFlag") var reminderFlag: Boolean = false,
    /** The server's time when the lesson was fetched, for its live state. */
    var curTime: String? = null
) {
    @Keep
    data class Properties(
        @SerializedName("name") val name: String? = null,
        @SerializedName("startTime") val startTime: String? = null,
        @SerializedName("availFrom") val availFrom: String? = null,
        @SerializedName("targets") val targets: List<Target>? = null
    )

    @Keep
    data class Target(
        @SerializedName("_id") val id: String? = null,
        @SerializedName("title") val title: String? = null
    )
}
