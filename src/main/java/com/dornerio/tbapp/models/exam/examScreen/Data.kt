/*
 * Maps the exam page's JSON through Gson: Data holds an optional Details, which carries the exam's
 * id, texts, images, tabs, counts, section flags and study group, plus nested SuperGroup and
 * Notification lists. Every constructor parameter has a default, so Kotlin gives each class a
 * no-arg constructor, and keys missing from the JSON keep these defaults instead of null.
 */
package com.dornerio.tbapp.models.exam.examScreen

import androidx.annotation.Keep
import com.dornerio.tbapp.models.galveVan.response.GroupID
import com.google.gson.annotations.SerializedName

/**
 * The exam page's payload; its field names are the ones ExamScreenRepo's details projection asks for.
 */
@Keep
data class Data(
    @SerializedName("details")
    val details: Details? = null
) {
    /**
     * isEnrolled is a var and notifications is a mutable list, so these two can change after
     * parsing while the other fields stay as parsed. A missing id reads as an empty string and a
     * missing studentCount as 0.
     */
    @Keep
    data class Details(
        @SerializedName("id")
        val id: String = "",
        @SerializedName("title")
        val title: String? = null,
        @SerializedName("logo")
        val logo: String? = null,
        @SerializedName("bgImage")
        val bgImage: String? = null,
        @SerializedName("tabs")
        val tabs: List<String>? = null,
        @SerializedName("slug")
        val slug: String? = null,
        @SerializedName("studentCount")
        val studentCount: Long = 0L,
        @SerializedName("superGroupInfo")
        val superGroupInfo: List<SuperGroup>? = null,
        @SerializedName("notifications")
        val notifications: MutableList<Notification> = mutableListOf(),
        @SerializedName("isEnrolled")
        var isEnrolled: Boolean = false,
        @SerializedName("studentImages")
        val studentImages: List<String>? = null,
        @SerializedName("infoAndUpadatesNewCount")
        val infoAndUpadatesNewCount: Int = 0,
        @SerializedName("showInfoAndUpdates")
        val showInfoAndUpdates: Boolean = false,
        @SerializedName("showPrepStrategies")
        val showPrepStrategies: Boolean = false,
        @SerializedName("showDoubts")
        val showDoubts: Boolean = false,
        @SerializedName("showPyp")
        val showPyp: Boolean = false,
        @SerializedName("isSkillCourse")
        val isSkillCourse: Boolean = false,
        /** The study tab's group, from studyTabGroupId/studyTabGroupTitle. */
        @SerializedName("group")
        val group: GroupID? = null
    )

    /**
     * Only id is mapped; Gson skips any other keys of a super group object.
     */
    @Keep
    data class SuperGroup(
        @SerializedName("id")
        val id: String? = null
    )

    /** An alert shown at the top of the exam page; seen ids are kept in AppPrefs. */
    @Keep
    data class Notification(
        @SerializedName("id")
        val id: String? = null,
        @SerializedName("text")
        val text: String? = null
    )
}
