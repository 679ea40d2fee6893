package com.dornerio.tbapp.models.velviRa

/** The curriculum PDF of a course and, when it has one, its selection proof PDF. */
data class CurriculumAndSelection(
    val curriculum: Curriculum,
    val selection: Curriculum?
)
