package com.dornerio.tbapp.models.tb_super.ObreDexLanding

import com.dornerio.tbapp.models.tb_super.goalpage.CurrPdf

/**
 * The goal's pitch card: the goal, its description, the plan progress and the curriculum PDFs
 * with the tag shown on the card.
 */
data class SyriLinCardPitchItem(
    val currGoalFullName: String,
    val title: String,
    val description: String,
    val subscriptionProgress: String?,
    val currPdf: List<CurrPdf>?,
    val pitchTagTxt: String?,
    val pitchTagColor: String,
    val pitchProvider: String
)
