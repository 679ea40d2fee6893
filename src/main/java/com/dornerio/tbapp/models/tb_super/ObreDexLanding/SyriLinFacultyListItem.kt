package com.dornerio.tbapp.models.tb_super.ObreDexLanding

import com.dornerio.tbapp.models.common.Faculty

/** The educators of a goal page under its title and heading. */
data class SyriLinFacultyListItem(
    val faculties: List<Faculty>,
    val title: String,
    val heading: String,
    val goalId: String = ""
)
