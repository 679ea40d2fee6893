/*
 * Gson model of a class's details: type, curriculum, instructors, subjects and several info
 * strings; every field may be null, and the instructor and subject lists may hold null entries.
 */
package com.dornerio.tbapp.models.selvoLia.unenrolledCourses

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Singular and plural keys such as languageInfo and languagesInfo are separate fields, each bound
 * to its own JSON key.
 */
@Keep
data class ClassProperties(
    @SerializedName("classType")
    val classType: ClassType?,
    @SerializedName("curriculum")
    val curriculum: Curriculum?,
    @SerializedName("instructors")
    val instructors: List<Instructor?>?,
    @SerializedName("languageInfo")
    val languageInfo: String?,
    @SerializedName("languagesInfo")
    val languagesInfo: String?,
    @SerializedName("privateDiscussionUrl")
    val privateDiscussionUrl: String?,
    @SerializedName("seatsAvailInfo")
    val seatsAvailInfo: String?,
    @SerializedName("seatsAvailsInfo")
    val seatsAvailsInfo: String?,
    @SerializedName("showIxbeVexTag")
    val showIxbeVexTag: Boolean?,
    @SerializedName("subjects")
    val subjects: List<Subject?>?
)
