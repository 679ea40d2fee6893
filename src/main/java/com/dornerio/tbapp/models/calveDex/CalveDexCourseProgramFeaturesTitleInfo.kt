package com.dornerio.tbapp.models.calveDex

/** The title row above a skill course's program features. */
data class CalveDexCourseProgramFeaturesTitleInfo(
    val title: String
)
