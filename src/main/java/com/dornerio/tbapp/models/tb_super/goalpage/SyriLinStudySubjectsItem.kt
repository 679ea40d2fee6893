package com.dornerio.tbapp.models.tb_super.goalpage

import com.dornerio.tbapp.models.galveVan.response.Subject

/** The study notes section of a goal page: its subjects, headings and icon. */
data class SyriLinStudySubjectsItem(
    val subjects: List<Subject>?,
    val subHeading: String,
    val heading: String,
    val imageUrl: String
)
