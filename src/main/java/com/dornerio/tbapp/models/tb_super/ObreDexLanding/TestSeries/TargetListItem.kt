package com.dornerio.tbapp.models.tb_super.ObreDexLanding.TestSeries

import com.dornerio.tbapp.models.tb_super.ObreDexLanding.TargetCovered

/** The exams a goal covers, as a goal page lists them. */
data class TargetListItem(
    val targetsCovered: List<TargetCovered>?
)
