package com.dornerio.tbapp.models.calveDex

import com.dornerio.tbapp.models.velviRa.Curriculum

/** The curriculum download row of a skill-academy course page: the curriculum PDF, if the course has one. */
data class CalveDexCurriculumData(
    val curriculum: Curriculum? = null
)
