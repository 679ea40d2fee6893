package com.dornerio.tbapp.models.selvoLia.unenrolledCourses

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName as `ak$f`

/**
 * The near-identical pairs languageInfo/languagesInfo and seatsAvailInfo/seatsAvailsInfo are
 * separate properties and must not be merged. Every field and list element may be null.
 */
@Keep
data class ClassProperties(
    @`ak$f`("classType")
    val classType: ClassType?,
    @`ak$f`("curriculum")
    val curriculum: Curriculum?,
    @`ak$f`("instructors")
    val instructors: List<Instructor?>?,
    @`ak$f`("languageInfo")
    val languageInfo: String?,
    @`ak$f`("languagesInfo")
    val languagesInfo: String?,
    @`ak$f`("privateDiscussionUrl")
    val privateDiscussionUrl: String?,
    @`ak$f`("seatsAvailInfo")
    val seatsAvailInfo: String?,
    @`ak$f`("seatsAvailsInfo")
    val seatsAvailsInfo: String?,
    @`ak$f`("showIxbeVexTag")
    val showIxbeVexTag: Boolean?,
    @`ak$f`("subjects")
    val subjects: List<Subject?>?
)
