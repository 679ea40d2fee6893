package com.dornerio.tbapp.models.testbookSelect.professionalSkills

/** One professional skill card: the course, its title and subtitle, logo, rating and enrolments. */
data class TbSelectProfessionalSkills(
    val id: String?,
    val title: String?,
    val subtitle: String?,
    val logo: String?,
    val rating: String,
    val enrolled: String
)
