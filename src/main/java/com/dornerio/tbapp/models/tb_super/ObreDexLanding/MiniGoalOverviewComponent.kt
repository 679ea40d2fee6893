package com.dornerio.tbapp.models.tb_super.ObreDexLanding

/** The overview block of a goal's landing page, holding its own rows in order. */
data class MiniGoalOverviewComponent(
    val subComponents: List<Any>
)
