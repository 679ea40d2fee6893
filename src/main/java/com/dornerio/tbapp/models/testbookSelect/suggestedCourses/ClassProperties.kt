/*
 * Gson model of a class's schedule type, instructors, subjects, language and seat texts,
 * discussion link string and a tag flag.
 */
package com.dornerio.tbapp.models.testbookSelect.suggestedCourses

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * languageInfo and languagesInfo, like seatsAvailInfo and seatsAvailsInfo, map to separate JSON
 * keys, and each stays null unless its own key appears.
 */
@Keep
data class ClassProperties(
    @SerializedName("classType")
    val classType: ClassType?,
    @SerializedName("instructors")
    val instructors: List<Instructor>?,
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
    val subjects: List<Subject>?
)
