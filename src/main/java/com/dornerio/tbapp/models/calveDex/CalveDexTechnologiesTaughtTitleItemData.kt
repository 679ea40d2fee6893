package com.dornerio.tbapp.models.calveDex

/** The title row above a skill course's "technologies taught" list. */
data class CalveDexTechnologiesTaughtTitleItemData(
    val title: String
)
