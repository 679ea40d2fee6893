package com.dornerio.tbapp.models.galveVan.request

/**
 * What a practice landing page loads: its group of subjects (groupId, or the router group of the
 * dashboard), the subject it is narrowed to, where it was opened from, and whether the subjects
 * are filtered to the student's.
 */
data class LandingScreenRequest(
    val groupId: String = "",
    val subjectId: String = "",
    val router: String? = null,
    val from: String = "",
    val isStudentFilter: Boolean = true
)
