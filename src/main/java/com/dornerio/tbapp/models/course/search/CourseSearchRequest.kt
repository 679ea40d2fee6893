package com.dornerio.tbapp.models.course.search

import com.dornerio.tbapp.models.moduleList.ModuleListBundle

/** A search inside a course: the course, the term, the section searched (empty for all), the language, and the module list it came from. */
data class CourseSearchRequest(
    val courseId: String,
    val query: String,
    val sectionId: String,
    val language: String,
    val moduleListBundle: ModuleListBundle?
)
