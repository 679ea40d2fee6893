package com.dornerio.tbapp.models.testbookSelect

import com.dornerio.tbapp.models.nps.NPSStartParams

/** The rows of the skill dashboard, and the rating sheet to open with it (if any). */
data class SkillDashboardData(
    var list: List<Any> = arrayListOf(),
    var npsStartParams: NPSStartParams? = null
)
