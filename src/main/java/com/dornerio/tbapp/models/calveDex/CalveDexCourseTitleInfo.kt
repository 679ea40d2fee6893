package com.dornerio.tbapp.models.calveDex

/** The header of a skill-academy course page: its title. */
data class CalveDexCourseTitleInfo(
    val title: String?
)
