package com.dornerio.tbapp.models.calveDex

/** The header row of a course's financial aid section; a skill course's header is drawn green. */
data class VelviRaFinancialAidTitleInfo(
    val isSkillCourse: Boolean
)
