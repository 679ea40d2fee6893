/*
 * Gson model of a course's descriptive content. It groups nested objects for features,
 * prerequisites, syllabus, reasons to enrol, marketing tags and skill details, along with image
 * strings and a salary text. Each field is read from the JSON key named in its SerializedName.
 */
package com.dornerio.tbapp.models.testbookSelect.suggestedCourses

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.dornerio.tbapp.models.testbookSelect.professionalSkills.MarketingTags
import com.dornerio.tbapp.android.ui.activities.stateHandling.models.response.course.PreRequisites
import com.dornerio.tbapp.android.ui.activities.stateHandling.models.response.course.SubjectWiseSyllabus
import com.dornerio.tbapp.android.ui.activities.stateHandling.models.response.course.WhyTakeThisCourse

/**
 * Keep stops shrinking from removing or renaming the class and its members, which Gson's
 * reflection relies on. faqs is typed List<Any>, so Gson fills it with generic maps, lists,
 * strings, numbers or booleans. expectedSalary is a var whose empty-string default applies when
 * Kotlin code omits it, but Gson's reflective creation may skip that default.
 */
@Keep
data class ClassInfo(
    @SerializedName("classFeature")
    val classFeature: ClassFeature?,
    @SerializedName("faqs")
    val faqs: List<Any>?,
    @SerializedName("preRequisites")
    val preRequisites: PreRequisites?,
    @SerializedName("subjectWiseSyllabus")
    val subjectWiseSyllabus: SubjectWiseSyllabus?,
    @SerializedName("whyTakeThisCourse")
    val whyTakeThisCourse: WhyTakeThisCourse?,
    @SerializedName("facultiesImage")
    val facultiesImage: String?,
    @SerializedName("marketingTags")
    val marketingTags: MarketingTags?,
    @SerializedName("velviRaImage")
    val velviRaImage: String?,
    @SerializedName("programFeatures")
    val programFeatures: ArrayList<ProgramFeature>?,
    @SerializedName("skillInfo")
    val skillInfo: SkillInfo?,
    @SerializedName("expectedSalary")
    var expectedSalary: String? = "",
)
