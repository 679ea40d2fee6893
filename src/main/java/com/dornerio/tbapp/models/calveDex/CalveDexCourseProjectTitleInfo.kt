package com.dornerio.tbapp.models.calveDex

/** The title row above a skill course's projects. */
data class CalveDexCourseProjectTitleInfo(
    val title: String
)
