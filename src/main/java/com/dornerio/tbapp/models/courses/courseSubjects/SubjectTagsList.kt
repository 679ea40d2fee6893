package com.dornerio.tbapp.models.courses.courseSubjects

/** The subjects the courses can be filtered by, as a row of tags (id and name each). */
data class SubjectTagsList(val tags: List<SubjectTag> = emptyList()) {
    data class SubjectTag(val id: String = "", val name: String = "")
}
