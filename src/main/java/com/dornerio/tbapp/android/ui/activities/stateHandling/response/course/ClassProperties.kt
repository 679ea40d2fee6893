/*
 * Gson model of a class's type, instructors, language and seat texts, discussion link, tag flag
 * and subjects. Every field is nullable, so missing JSON keys leave null.
 */
package com.dornerio.tbapp.android.ui.activities.stateHandling.response.course

import androidx.annotation.Keep

import com.dornerio.tbapp.models.stateHandling.course.response.ClassType

import com.google.gson.annotations.SerializedName

@Keep
data class ClassProperties(
    @SerializedName("classType") val classType: ClassType?,
    @SerializedName("instructors") val instructors: List<Instructor>?,
    @SerializedName("languageInfo") val languageInfo: String?,
    @SerializedName("languagesInfo") val languagesInfo: String?,
    @SerializedName("privateDiscussionUrl") val privateDiscussionUrl: String?,
    @SerializedName("seatsAvailInfo") val seatsAvailInfo: String?,
    @SerializedName("seatsAvailsInfo") val seatsAvailsInfo: String?,
    @SerializedName("showIxbeVexTag") val showIxbeVexTag: Boolean?,
    @SerializedName("subjects") val subjects: List<Subject>?
)
