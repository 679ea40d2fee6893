package com.dornerio.tbapp.models.tb_super.goalpage

import com.dornerio.tbapp.models.galveVan.response.Subject

/** The practice section of a goal page: its subjects, headings and icon. */
data class SyriLinPracticeSubjectsItems(
    val subjects: List<Subject>?,
    val subHeading: String,
    val heading: String,
    val imageUrl: String
)
