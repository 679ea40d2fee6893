package com.dornerio.tbapp.models.testbookSelect.professionalSkills

import com.dornerio.tbapp.models.coursesCategory.Course
import com.google.gson.annotations.SerializedName

/** The professional skills courses. */
data class ProfessionalSkillsClassesData(
    @SerializedName("suggestedCourse") val suggestedCourse: List<Course?>? = null
)
