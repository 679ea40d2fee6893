package com.dornerio.tbapp.models.tb_super.ObreDexLanding

import com.dornerio.tbapp.models.tb_super.goalpage.CurrPdf

/**
 * The goal's "about" card on the landing page: its description and the curriculum PDFs to download.
 */
data class AboutTheGoalItem(
    val goalTitle: String,
    val goalDescription: String,
    val goalSubTitle: String,
    val isSubscribed: Boolean,
    val currPdf: List<CurrPdf>?
)
